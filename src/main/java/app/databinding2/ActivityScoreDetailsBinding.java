/*
 * Holds the views of activity_score_detail and the ScoreDetailsViewModel that they show. The views
 * are the back button, the content and loading views, the list, and the title, total and
 * empty-state texts. Each view is looked up once by id in the constructor. Subclasses implement
 * setViewModel and write the model into the views, and getViewModel only returns what a subclass
 * has stored in mViewModel. The static inflate inflates the layout with no parent and wraps it in
 * an ActivityScoreDetailBinding with no binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel;

/** Binding of the score details (activity_score_detail): the points earned, their sum, and the way back. */
public abstract class ActivityScoreDetailsBinding extends RebindAllBinding {
    public final View backButton;
    public final View contentView;
    public final View loadingView;
    public final RecyclerView recyclerView;
    public final TextView scoreTitle;
    public final TextView scoreTotal;
    public final TextView scoreEmpty;
    protected ScoreDetailsViewModel mViewModel;

    /**
     * liveDataCount goes unchanged to RebindAllBinding. Each findViewById runs only here, so an id
     * that is absent from the inflated layout leaves its field null for the binding's whole life.
     */
    protected ActivityScoreDetailsBinding(View root, int liveDataCount) {
        super(root, liveDataCount);
        this.backButton = root.findViewById(R.id.back_button);
        this.contentView = root.findViewById(R.id.content_view);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.scoreTitle = root.findViewById(R.id.score_title);
        this.scoreTotal = root.findViewById(R.id.score_total);
        this.scoreEmpty = root.findViewById(R.id.score_empty);
    }

    /**
     * The subclass is expected to store the model in mViewModel, and getViewModel returns null
     * until it does.
     */
    public abstract void setViewModel(ScoreDetailsViewModel viewModel);

    public ScoreDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflated with a null parent, so the layout params on the XML root are not applied until the
     * caller adds the view to a container.
     */
    public static ActivityScoreDetailsBinding inflate(LayoutInflater inflater) {
        // Built here, not through the app's mapper (DataBinderMapperImpl).
        return new ActivityScoreDetailBinding(null, inflater.inflate(R.layout.activity_score_detail, null, false));
    }
}
