package app.recommended.pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import es.velvitro.paulchartres.R;

import velvitro.reader.recommended.view.tutorial.RecommendedTutorialItemView;

/**
 * The adapter to manage the views within the view pager.
 */
public class RecommendedTutorialAdapter extends FragmentPagerAdapter {

    /**
     * Fixed at four. getCount() returns the same 4 and getItem() indexes this array, so changing the page count
     * means changing all three.
     */
    private final RecommendedTutorialItemView[] tutorialViews =
            new RecommendedTutorialItemView[4];

    /**
     * Constructor with parameters.
     *
     * @param fragmentManager The fragment manager to reference the fragments.
     */
    public RecommendedTutorialAdapter(FragmentManager fragmentManager){
        super(fragmentManager);

        // All views are created once here and the same instance is returned on every getItem() call.
        tutorialViews[0] = new RecommendedTutorialItemView(
                R.drawable.ic_img_recommendation_tutorial_1, R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_1);

        tutorialViews[1] = new RecommendedTutorialItemView(
                R.drawable.ic_img_recommendation_tutorial_2, R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_2);

        tutorialViews[2] = new RecommendedTutorialItemView(
                R.drawable.ic_img_recommendation_tutorial_3, R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_3);

        tutorialViews[3] = new RecommendedTutorialItemView(
                R.drawable.ic_img_recommendation_tutorial_4, R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_4);
    }

    /**
     * Returns the total number of views in the adapter.
     *
     * @return The total number of views in the adapter.
     */
    @Override
    public int getCount() {
        return 4;
    }

    /**
     * Gets a view indicate in the param.
     *
     * @param position The position of the view we want to get.
     *
     * @return The view of the given position.
     */
    @Override
    public Fragment getItem(int position) {
        // Positions outside 0–3 throw ArrayIndexOutOfBoundsException.
        return tutorialViews[position];
    }

}
