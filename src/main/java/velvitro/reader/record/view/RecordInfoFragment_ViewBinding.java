/*
 * Connects RecordInfoFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the fragment. It attaches debounced click handlers that call the
 * fragment's methods, gives the valueRating view a touch handler, and copies two boolean and three
 * string resources into the fragment. Each view given a handler is recorded, so that unbind can
 * strip it. unbind then nulls the view fields and must run only once.
 */
package velvitro.reader.record.view;

import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import velvitro.reader.record.view.widget.PhysicalFrameView;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.TextViewWithValue;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import es.velvitro.paulchartres.R;

/**
 * Binds RecordInfoFragment's views, strings and flags, and sends its clicks and the touch of its
 * rating to the fragment's handlers (written out as ButterKnife would generate it).
 */
public class RecordInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses a null value here to refuse a second
     * call.
     */
    private RecordInfoFragment target;
    /**
     * Holds every view given a listener, including the valueRating view whose only listener is a
     * touch listener, so unbind can detach them all.
     */
    private final List<View> clickViews = new ArrayList<>();

    /**
     * source must be the layout root containing every id below. Each findRequired call throws
     * IllegalStateException, quoting its description, when the id is missing. The AsType form also
     * throws when the view has another class, so removing or retyping a view in the layout fails
     * here at bind time.
     */
    public RecordInfoFragment_ViewBinding(final RecordInfoFragment target, View source) {
        this.target = target;
        // Reused for each view that needs both a field and a handler: it is found once as a plain
        // View, cast for the field, then given its listener.
        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.constraintGroup = Utils.findRequiredViewAsType(source, R.id.constraint_group, "field 'constraintGroup'", ConstraintLayout.class);
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ThumbnailImageView.class);
        view = Utils.findRequiredView(source, R.id.txtAuthor, "field 'txtAuthor' and method 'onClick'");
        target.txtAuthor = Utils.castView(view, R.id.txtAuthor, "field 'txtAuthor'", AppCompatTextView.class);
        // The lambda forwards the tapped view itself, so onClick receives txtAuthor.
        clickable(view, p0 -> target.onClick(p0));
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
        target.txtSubjects = Utils.findRequiredViewAsType(source, R.id.txtSubjects, "field 'txtSubjects'", AppCompatTextView.class);
        target.titleReview = Utils.findRequiredViewAsType(source, R.id.title_review, "field 'titleReview'", AppCompatTextView.class);
        target.valueReview = Utils.findRequiredViewAsType(source, R.id.value_review, "field 'valueReview'", TextViewWithValue.class);
        target.valueRating = Utils.findRequiredViewAsType(source, R.id.value_rating, "field 'valueRating'", TextViewWithValue.class);
        target.carouselRss = Utils.findRequiredViewAsType(source, R.id.carousel_rss, "field 'carouselRss'", RecyclerRecordsView.class);
        target.titleCarousel = Utils.findRequiredViewAsType(source, R.id.title_carousel, "field 'titleCarousel'", AppCompatTextView.class);
        target.numChildrenRss = Utils.findRequiredViewAsType(source, R.id.num_children_rss, "field 'numChildrenRss'", TextViewWithValue.class);
        target.linearLayoutAuthor = Utils.findRequiredViewAsType(source, R.id.linear_layout_author, "field 'linearLayoutAuthor'", LinearLayoutCompat.class);
        target.mDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvFormat, "field 'mDetailsRecyclerView'", RecyclerView.class);
        target.mAvailabilityRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvAvailability, "field 'mAvailabilityRecyclerView'", RecyclerView.class);
        // Found without a type check, so any view class at loading_layout is accepted. The same
        // holds for the plain findRequiredView fields below.
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingView'");
        target.mCarousel = Utils.findRequiredViewAsType(source, R.id.rvCarousel, "field 'mCarousel'", RecyclerView.class);
        target.mCarrouselImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'mCarrouselImages'", RecyclerView.class);
        target.mSubjectsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvSubjects, "field 'mSubjectsRecyclerView'", RecyclerView.class);
        target.rvAssociatedExperiences = Utils.findRequiredViewAsType(source, R.id.rvAssociatedExperiences, "field 'rvAssociatedExperiences'", RecyclerView.class);
        target.tvPromptLeaningExperience = Utils.findRequiredViewAsType(source, R.id.tvPromptLeaningExperience, "field 'tvPromptLeaningExperience'", AppCompatTextView.class);
        // The field viewSeparate3 is bound to the id view_separate. Binding goes by the id, and
        // the description only names the field in errors.
        target.viewSeparate3 = Utils.findRequiredView(source, R.id.view_separate, "field 'viewSeparate3'");
        target.carouselView = Utils.findRequiredView(source, R.id.carouselView, "field 'carouselView'");
        target.separator1 = Utils.findRequiredView(source, R.id.separator1, "field 'separator1'");
        target.separator2 = Utils.findRequiredView(source, R.id.separator2, "field 'separator2'");
        target.layoutRating = Utils.findRequiredView(source, R.id.layoutRating, "field 'layoutRating'");
        target.layoutReview = Utils.findRequiredView(source, R.id.layoutReview, "field 'layoutReview'");
        target.iconBook = Utils.findRequiredViewAsType(source, R.id.iconBook, "field 'iconBook'", AppCompatImageView.class);
        // ratingBar and ratingSummary are two separate RatingBar views under different ids.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.ratingSummary = Utils.findRequiredViewAsType(source, R.id.ratingSummary, "field 'ratingSummary'", RatingBar.class);
        view = Utils.findRequiredView(source, R.id.btnLoan, "field 'btnLoan' and method 'onClickLoan'");
        target.btnLoan = Utils.castView(view, R.id.btnLoan, "field 'btnLoan'", ButtonView.class);
        clickable(view, p0 -> target.onClickLoan(p0));
        view = Utils.findRequiredView(source, R.id.btnPreview, "field 'btnPreview' and method 'onClickPreview'");
        target.btnPreview = Utils.castView(view, R.id.btnPreview, "field 'btnPreview'", ButtonView.class);
        clickable(view, p0 -> target.onClickPreview(p0));
        view = Utils.findRequiredView(source, R.id.btFollowAction, "field 'btFollowAction' and method 'onClickFollowAction'");
        target.btFollowAction = Utils.castView(view, R.id.btFollowAction, "field 'btFollowAction'", AppCompatButton.class);
        clickable(view, p0 -> target.onClickFollowAction(p0));
        view = Utils.findRequiredView(source, R.id.btnAddReview, "field 'btnAddReview' and method 'onAddReview'");
        target.btnAddReview = Utils.castView(view, R.id.btnAddReview, "field 'btnAddReview'", AppCompatButton.class);
        clickable(view, p0 -> target.onAddReview(p0));
        view = Utils.findRequiredView(source, R.id.btnShowAll, "field 'btnShowAll' and method 'onClickShowAll'");
        target.btnShowAll = Utils.castView(view, R.id.btnShowAll, "field 'btnShowAll'", ButtonView.class);
        clickable(view, p0 -> target.onClickShowAll(p0));
        // The five ProgressBars and the five text views after them are each bound by their own id;
        // only their classes are checked here.
        target.pb1 = Utils.findRequiredViewAsType(source, R.id.pb1, "field 'pb1'", ProgressBar.class);
        target.pb2 = Utils.findRequiredViewAsType(source, R.id.pb2, "field 'pb2'", ProgressBar.class);
        target.pb3 = Utils.findRequiredViewAsType(source, R.id.pb3, "field 'pb3'", ProgressBar.class);
        target.pb4 = Utils.findRequiredViewAsType(source, R.id.pb4, "field 'pb4'", ProgressBar.class);
        target.pb5 = Utils.findRequiredViewAsType(source, R.id.pb5, "field 'pb5'", ProgressBar.class);
        target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", AppCompatTextView.class);
        target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", AppCompatTextView.class);
        target.value3 = Utils.findRequiredViewAsType(source, R.id.value3, "field 'value3'", AppCompatTextView.class);
        target.value4 = Utils.findRequiredViewAsType(source, R.id.value4, "field 'value4'", AppCompatTextView.class);
        target.value5 = Utils.findRequiredViewAsType(source, R.id.value5, "field 'value5'", AppCompatTextView.class);
        target.meanRating = Utils.findRequiredViewAsType(source, R.id.mean_rating, "field 'meanRating'", AppCompatTextView.class);
        // mGuideBottomButtons is bound to the id top_layout, so that id must be a Guideline in the
        // layout or binding throws.
        target.mGuideBottomButtons = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mGuideBottomButtons'", Guideline.class);
        target.wbFooter = Utils.findRequiredViewAsType(source, R.id.wb_footer, "field 'wbFooter'", WebView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", AppCompatTextView.class);
        // clickMoreBooks is shared by four views: btnIssueDates, btnShowPhysical,
        // btnShowPhysicalDescendants and btnShowPhysicalMagazine. It receives the tapped view,
        // which is its only way to tell them apart.
        view = Utils.findRequiredView(source, R.id.btnIssueDates, "field 'btnIssueDates' and method 'clickMoreBooks'");
        target.btnIssueDates = Utils.castView(view, R.id.btnIssueDates, "field 'btnIssueDates'", AppCompatTextView.class);
        clickable(view, p0 -> target.clickMoreBooks(p0));
        // The field btnDownload is bound to the id btnDownloadFree, and its handler is
        // onDownloadFree.
        view = Utils.findRequiredView(source, R.id.btnDownloadFree, "field 'btnDownload' and method 'onDownloadFree'");
        target.btnDownload = Utils.castView(view, R.id.btnDownloadFree, "field 'btnDownload'", AppCompatTextView.class);
        clickable(view, p0 -> target.onDownloadFree(p0));
        view = Utils.findRequiredView(source, R.id.btnShowMoreReview, "field 'btnShowMoreReview' and method 'onShowMoreReview'");
        target.btnShowMoreReview = Utils.castView(view, R.id.btnShowMoreReview, "field 'btnShowMoreReview'", AppCompatTextView.class);
        // onShowMoreReview takes no argument, so the lambda drops the tapped view.
        clickable(view, p0 -> target.onShowMoreReview());
        target.txtDownload = Utils.findRequiredViewAsType(source, R.id.txtDownload, "field 'txtDownload'", AppCompatTextView.class);
        target.physicalFrameView = Utils.findRequiredViewAsType(source, R.id.physicalFrameView, "field 'physicalFrameView'", PhysicalFrameView.class);
        view = Utils.findRequiredView(source, R.id.btnShowPhysical, "field 'btnShowPhysical' and method 'clickMoreBooks'");
        target.btnShowPhysical = Utils.castView(view, R.id.btnShowPhysical, "field 'btnShowPhysical'", AppCompatTextView.class);
        clickable(view, p0 -> target.clickMoreBooks(p0));
        view = Utils.findRequiredView(source, R.id.btnShowPhysicalDescendants, "field 'btnShowPhysicalDescendants' and method 'clickMoreBooks'");
        target.btnShowPhysicalDescendants = Utils.castView(view, R.id.btnShowPhysicalDescendants, "field 'btnShowPhysicalDescendants'", AppCompatTextView.class);
        clickable(view, p0 -> target.clickMoreBooks(p0));
        view = Utils.findRequiredView(source, R.id.btnShowPhysicalMagazine, "field 'btnShowPhysicalMagazine' and method 'clickMoreBooks'");
        target.btnShowPhysicalMagazine = Utils.castView(view, R.id.btnShowPhysicalMagazine, "field 'btnShowPhysicalMagazine'", AppCompatTextView.class);
        clickable(view, p0 -> target.clickMoreBooks(p0));
        target.carouselReview = Utils.findRequiredViewAsType(source, R.id.recycler_view_review, "field 'carouselReview'", RecyclerView.class);
        // carousel_rss_layout has no field. It is looked up only to attach onClickRss, and it is
        // still recorded so unbind removes that listener.
        view = Utils.findRequiredView(source, R.id.carousel_rss_layout, "method 'onClickRss'");
        clickable(view, p0 -> target.onClickRss(p0));
        // R.id.valueRating is a different id from R.id.value_rating, which was bound to the
        // valueRating field earlier.
        view = Utils.findRequiredView(source, R.id.valueRating, "method 'onClickRating'");
        // Recorded although it gets no click listener, so that unbind's loop also clears its touch
        // listener.
        clickViews.add(view);
        // Every MotionEvent reaches onClickRating, not only completed taps, and without
        // debouncing. The handler has to pick the actions it cares about from the event.
        view.setOnTouchListener((v, event) -> {
            target.onClickRating(event);
            // Returning true consumes each event, so the view's own click and long-click handling
            // never runs.
            return true;
        });
        // Read once, from the source view's context, so the values follow that context's
        // configuration. A later configuration change is seen only after binding again.
        Resources res = source.getContext().getResources();
        // getBoolean and getString throw Resources.NotFoundException if the resource is absent.
        target.hasRecordCopyAvailable = res.getBoolean(R.bool.download_free_enabled);
        target.isBouncerActive = res.getBoolean(R.bool.bouncer_active);
        target.appName = res.getString(R.string.APP_NAME_SHORT);
        target.mTitleApp = res.getString(R.string.APP_NAME);
        target.mEmptyLabel = res.getString(R.string.REUSABLE_KEY_MSG_EMPTY);
    }

    /**
     * Records the view for unbind, then wraps the handler in ButterKnife's
     * DebouncingOnClickListener. That listener ignores further clicks until a reset posted to the
     * main thread runs. Two quick taps therefore run only one handler, even across different
     * views.
     */
    private void clickable(View view, View.OnClickListener handler) {
        clickViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                handler.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy keeps the fragment reachable for the field clearing below after this.target
        // has been nulled.
        RecordInfoFragment target = this.target;
        // A second unbind, or one on a binding already cleared, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // From here on the fragment holds no views. Fragment code that reads these fields after
        // unbind gets null.
        target.scrollView = null;
        target.constraintGroup = null;
        target.imgCover = null;
        target.txtAuthor = null;
        target.txtTitle = null;
        target.txtSubjects = null;
        target.titleReview = null;
        target.valueReview = null;
        target.valueRating = null;
        target.carouselRss = null;
        target.titleCarousel = null;
        target.numChildrenRss = null;
        target.linearLayoutAuthor = null;
        target.mDetailsRecyclerView = null;
        target.mAvailabilityRecyclerView = null;
        target.mLoadingView = null;
        target.mCarousel = null;
        target.mCarrouselImages = null;
        target.mSubjectsRecyclerView = null;
        target.rvAssociatedExperiences = null;
        target.tvPromptLeaningExperience = null;
        target.viewSeparate3 = null;
        target.carouselView = null;
        target.separator1 = null;
        target.separator2 = null;
        target.layoutRating = null;
        target.layoutReview = null;
        target.iconBook = null;
        target.ratingBar = null;
        target.ratingSummary = null;
        target.btnLoan = null;
        target.btnPreview = null;
        target.btFollowAction = null;
        target.btnAddReview = null;
        target.btnShowAll = null;
        target.pb1 = null;
        target.pb2 = null;
        target.pb3 = null;
        target.pb4 = null;
        target.pb5 = null;
        target.value1 = null;
        target.value2 = null;
        target.value3 = null;
        target.value4 = null;
        target.value5 = null;
        target.meanRating = null;
        target.mGuideBottomButtons = null;
        target.wbFooter = null;
        target.txtDescription = null;
        target.btnIssueDates = null;
        target.btnDownload = null;
        target.btnShowMoreReview = null;
        target.txtDownload = null;
        target.physicalFrameView = null;
        target.btnShowPhysical = null;
        target.btnShowPhysicalDescendants = null;
        target.btnShowPhysicalMagazine = null;
        target.carouselReview = null;
        // Both kinds of listener are cleared on each view, because the list mixes click-only views
        // with the touch-only rating view.
        for (View view : clickViews) {
            view.setOnClickListener(null);
            view.setOnTouchListener(null);
        }
        // Emptying the list drops the binding's last references to the views.
        clickViews.clear();
    }
}
