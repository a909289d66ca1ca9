package app.recommended.pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import recommendations.RecommendedPagesProvider;

import velvitro.reader.recommended.view.recommendedPages.RecommendedPagesItemView;

/**
 * Pager adapter for the recommended pages.
 */
public class RecommendedPagesAdapter extends FragmentStatePagerAdapter {

    /**
     * Cache indexed by page position; null slots are filled lazily in getItem().
     */
    private List<RecommendedPagesItemView> views = new ArrayList<>();

    /**
     * Must be set before notifyDataSetChanged() or getItem() run, since both read it directly.
     */
    private RecommendedPagesProvider provider;

    /**
     * Constructor with parameters.
     *
     * @param fragmentManager The fragment manager to reference the fragments.
     */
    public RecommendedPagesAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Resets the cached pages to the provider's page count and then
     * notifies the parent adapter of the change.
     */
    @Override
    public void notifyDataSetChanged() {
        // Replaced by one null slot per provider page, e.g. 3 pages → [null, null, null], before
        // super.notifyDataSetChanged(), so the count read after notification is current.
        views = new ArrayList<>(Collections.nCopies(provider.getPageCount(), null));
        super.notifyDataSetChanged();
    }

    /**
     * Get the current page associated with the position.
     *
     * @param position The page we want to acquire.
     *
     * @return The page in that position.
     */
    @Override
    public Fragment getItem(int position) {
        // position must be below getCount(). A cached view is given the new page instead of being
        // recreated.
        if (views.get(position) == null) {
            RecommendedPagesItemView view = new RecommendedPagesItemView(provider.getPage(position));
            views.set(position, view);
        } else {
            views.get(position).setPage(provider.getPage(position));
        }

        return views.get(position);
    }

    /**
     * Returns the count of the cached pages.
     *
     * @return The count of the cached pages.
     */
    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * Always reports the item position as changed so every page is rebuilt.
     *
     * @param object The page being checked.
     *
     * @return -2 (POSITION_NONE).
     */
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    /**
     * Sets the provider of the adapter.
     *
     * @param provider The provider where we get the pages from.
     */
    public void setProvider(RecommendedPagesProvider provider) {
        this.provider = provider;
    }

}
