/*
 * Shows the detail screen of one catalogue record as a child fragment. It reads the record, its id
 * and any RSS feed data from the parent fragment's arguments and asks a GetRecordUseCase to load
 * them, then fills the cover, texts, ratings, reviews, physical copies and RSS carousel as that
 * use case calls back through the RecordView methods. The parent fragment, when it implements
 * RecordPresenter, is kept as presenter and receives navigation requests such as review lists,
 * copy lists and RSS items. Button and menu handlers send borrowing, holds, reading, downloads,
 * sharing, favourites and reports back to the use case. Layout work depends on measured sizes, so
 * it is posted or run from layout callbacks; onCreateView must run first, since it binds the views
 * and creates the use case the callbacks write through.
 */
package velvitro.reader.record.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import es.velvitro.paulchartres.R;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.utils.AppUtils;

import java.net.URI;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.galleryImages.view.intents.GalleryImageIntent;
import velvitro.reader.main.model.network.response.AccountResponse;
import velvitro.reader_kotlin.ui.main.MainActivity;
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent;
import velvitro.reader.nubePlayer.view.intent.NubeReaderIntent;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader.record.view.widget.PhysicalFrameView;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.TextViewWithValue;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi;
import velvitro.reader_kotlin.ui.records.model.RecordRssUI;

import app.options.UserListsDialogPresenter;

import content.ContentActionListener;
import content.GetRecordUseCase;

import tq.GetConfigurationUseCase;

import records.RecordPresenter;
import records.RecordView;

import session.SessionGateway;

import iq.FilterLayoutManager;

import org.koin.java.KoinJavaComponent;

import analytics.Analytics;

import records.PhysicalItems;

import search.SearchSource;

import download.DownloadInfo;

import resource.Resource;

import app.records.RecordId;

import app.managers.OpenManager;

import bn.ReviewDialog;

import report.ReportIssueDialog;

import pj.ExternalLinkDialog;

import dr.RecordModelMapper;

import rq.CoverClickListener;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public class RecordInfoFragment extends BaseFragment implements RecordView {

    /**
     * Resolved once through Koin when the class loads and shared by every instance; it supplies
     * the configuration, the server URL and the catalogue links used for sharing.
     */
    public static SessionGateway settings = KoinJavaComponent.<SessionGateway>inject(SessionGateway.class).getValue();

    /**
     * Takes no arguments of its own; onAttach reads all record data from the parent fragment's
     * arguments instead.
     */
    public static RecordInfoFragment newInstance() {
        return new RecordInfoFragment();
    }

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.constraint_group)
    ConstraintLayout constraintGroup;

    @BindView(R.id.imgCover)
    ThumbnailImageView imgCover;

    @BindView(R.id.txtAuthor)
    AppCompatTextView txtAuthor;

    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;

    @BindView(R.id.txtSubjects)
    AppCompatTextView txtSubjects;

    @BindView(R.id.title_review)
    AppCompatTextView titleReview;

    @BindView(R.id.value_review)
    TextViewWithValue valueReview;

    @BindView(R.id.value_rating)
    TextViewWithValue valueRating;

    @BindView(R.id.carousel_rss)
    RecyclerRecordsView carouselRss;

    @BindView(R.id.title_carousel)
    AppCompatTextView titleCarousel;

    @BindView(R.id.num_children_rss)
    TextViewWithValue numChildrenRss;

    @BindView(R.id.linear_layout_author)
    LinearLayoutCompat linearLayoutAuthor;

    @BindView(R.id.rvFormat)
    RecyclerView mDetailsRecyclerView;

    @BindView(R.id.rvAvailability)
    RecyclerView mAvailabilityRecyclerView;

    @BindView(R.id.loading_layout)
    View mLoadingView;

    @BindView(R.id.rvCarousel)
    RecyclerView mCarousel;

    @BindView(R.id.rvImages)
    RecyclerView mCarrouselImages;

    @BindView(R.id.rvSubjects)
    RecyclerView mSubjectsRecyclerView;

    @BindView(R.id.rvAssociatedExperiences)
    RecyclerView rvAssociatedExperiences;

    @BindView(R.id.tvPromptLeaningExperience)
    AppCompatTextView tvPromptLeaningExperience;

    @BindView(R.id.view_separate)
    View viewSeparate3;

    @BindView(R.id.carouselView)
    View carouselView;

    @BindView(R.id.separator1)
    View separator1;

    @BindView(R.id.separator2)
    View separator2;

    @BindView(R.id.layoutRating)
    View layoutRating;

    @BindView(R.id.layoutReview)
    View layoutReview;

    @BindString(R.string.APP_NAME_SHORT)
    String appName;

    @BindString(R.string.APP_NAME)
    String mTitleApp;

    @BindString(R.string.REUSABLE_KEY_MSG_EMPTY)
    String mEmptyLabel;

    @BindView(R.id.iconBook)
    AppCompatImageView iconBook;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @BindView(R.id.ratingSummary)
    RatingBar ratingSummary;

    @BindView(R.id.btnLoan)
    ButtonView btnLoan;

    @BindView(R.id.btnPreview)
    ButtonView btnPreview;

    @BindView(R.id.btFollowAction)
    AppCompatButton btFollowAction;

    @BindView(R.id.btnAddReview)
    AppCompatButton btnAddReview;

    @BindView(R.id.btnShowAll)
    ButtonView btnShowAll;

    @BindView(R.id.pb1)
    ProgressBar pb1;

    @BindView(R.id.pb2)
    ProgressBar pb2;

    @BindView(R.id.pb3)
    ProgressBar pb3;

    @BindView(R.id.pb4)
    ProgressBar pb4;

    @BindView(R.id.pb5)
    ProgressBar pb5;

    @BindView(R.id.value1)
    AppCompatTextView value1;

    @BindView(R.id.value2)
    AppCompatTextView value2;

    @BindView(R.id.value3)
    AppCompatTextView value3;

    @BindView(R.id.value4)
    AppCompatTextView value4;

    @BindView(R.id.value5)
    AppCompatTextView value5;

    @BindView(R.id.mean_rating)
    AppCompatTextView meanRating;

    /**
     * Guideline whose end offset, measured from the bottom, is animated to make room for the loan
     * button; see animateGuideline.
     */
    @BindView(R.id.top_layout)
    Guideline mGuideBottomButtons;

    @BindView(R.id.wb_footer)
    WebView wbFooter;

    @BindView(R.id.txtDescription)
    AppCompatTextView txtDescription;

    @BindView(R.id.btnIssueDates)
    AppCompatTextView btnIssueDates;

    /**
     * Resource flag that setActions combines with canFollow to decide whether the availability
     * list is shown.
     */
    @BindBool(R.bool.download_free_enabled)
    boolean hasRecordCopyAvailable;

    /**
     * When set, links in showReviewText that are neither iframes nor matched by isExternalLink
     * open through the server's bouncer page.
     */
    @BindBool(R.bool.bouncer_active)
    boolean isBouncerActive;

    @BindView(R.id.btnDownloadFree)
    AppCompatTextView btnDownload;

    @BindView(R.id.btnShowMoreReview)
    AppCompatTextView btnShowMoreReview;

    private RecordPresenter presenter;

    /**
     * Does the loading and the record actions; it is created in onAttach and again in
     * onCreateView, so the view-time instance is the one whose adapters and calls the screen uses.
     */
    private GetRecordUseCase recordPresenter;

    /**
     * Created on the first confirmStreaming call and reused by later ones.
     */
    private OpenManager actionDialog;

    /**
     * Set by showDetails only when the matching server list is non-empty; clickMoreBooks and
     * showMessage read them.
     */
    private List<PhysicalItems.Item> physicalItems;
    private List<PhysicalItems.Descendant> descendantItems;
    private List<PhysicalItems.Fascicle> magazineItems;
    @BindView(R.id.txtDownload)
    AppCompatTextView txtDownload;
    /**
     * Reused across shares: buildShareText overwrites its three keys each time, so a key not
     * reached because of the caught exception keeps the value from the previous share.
     */
    final HashMap<String, String> shareParams = new HashMap<>();
    private String recordId;

    /**
     * Phone-only cover guideline position in pixels, 45% of the screen height, set in
     * onCreateView; the cover toggle returns to it and adds to it.
     */
    private int guidelineOffset;
    /**
     * Whether the cover is enlarged; flipped by the cover click and compared in setExpanded.
     */
    private boolean guidesExpanded = false;
    private Guideline tabletGuideline;
    /**
     * Copy of the reviews in display order, kept by showReviews2 for removeReview and
     * onShowMoreReview; null until the first reviews arrive.
     */
    private List<ReviewInfo> reviews;
    private Record record;
    private String registerVisit;
    /**
     * Taken from the parent's arguments; when true, showRecord opens the reader at once and
     * showRetry repeats the loan button's action.
     */
    private boolean autoOpen = false;
    private RecordAdapterModel rssRecordModel;
    private RecordRssUI rssRecord;
    @BindView(R.id.physicalFrameView)
    PhysicalFrameView physicalFrameView;
    private UserListsDialogPresenter addToListDialog;
    /**
     * Reused list of carousel items, cleared and refilled by addItem and notifyItemChanged before
     * being handed to carouselRss.
     */
    private final List<RecordAdapterModel> rssRecords = new ArrayList<>();
    /**
     * Set to TRUE by setReadable; onClickFollowAction acts only while it is TRUE and then resets
     * it, so each setReadable call allows one toggle.
     */
    private Boolean following = Boolean.FALSE;
    /**
     * Set by setLoanable; while true, tapping the author text starts no search.
     */
    private boolean hasIssueDates = false;

    private AutoTransition transition;
    /**
     * Snapshot of constraintGroup cloned on the first cover click and reused, so later toggles
     * only change the guideline.
     */
    private ConstraintSet constraintSet;
    /**
     * Children of the RSS record from the parent's arguments; showBottomButtons treats null as a
     * record without RSS data.
     */
    private List<UserListItemUi> rssChildren = new ArrayList<>();

    private boolean favorite;

    private boolean searchDisabled = false;

    private final Analytics analytics = KoinJavaComponent.get(Analytics.class);

    @BindView(R.id.btnShowPhysical)
    AppCompatTextView btnShowPhysical;


    @BindView(R.id.btnShowPhysicalDescendants)
    AppCompatTextView btnShowPhysicalDescendants;

    @BindView(R.id.btnShowPhysicalMagazine)
    AppCompatTextView btnShowPhysicalMagazine;

    @BindView(R.id.recycler_view_review)
    RecyclerView carouselReview;

    /**
     * Scroll distance in pixels up to which the tablet guideline follows the scroll; while it is 0
     * no scroll position is below it, so nothing moves until showRecordSections measures it on a
     * tablet.
     */
    private int scrollThreshold = 0;
    /**
     * Last cover URL loaded; starts empty, so the first non-empty URL always loads. It is also
     * passed to the presenter when the full RSS list is opened.
     */
    private String imageUrl = "";
    /**
     * Null until onCreateOptionsMenu runs; refreshMenu skips its work while it is null.
     */
    private Menu menu;
    private View rootView;

    @OnTouch(R.id.valueRating)
    public void onClickRating(MotionEvent event) {
        // Only ACTION_UP counts, so one touch gesture opens one review dialog rather than one per
        // touch event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            analytics.trackEvent("EVENT_ADD_RATE");
            new ReviewDialog(baseActivity, record).show();
        }
    }

    @OnClick({R.id.btnIssueDates, R.id.btnShowPhysical, R.id.btnShowPhysicalDescendants, R.id.btnShowPhysicalMagazine})
    public void clickMoreBooks(View view) {
        // The use case is told first; the root is then hidden from accessibility services while a
        // list screen opens over it, and onHiddenChanged turns it back on.
        recordPresenter.onMoreBooksClicked();
        if (rootView != null) {
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        // Each button opens its own data: physical copies, the whole record for issue dates,
        // magazine fascicles or descendant items. showDetails makes the three list buttons visible
        // only when their list is non-empty.
        switch (view.getId()) {
            case R.id.btnShowPhysical:
                presenter.bindRecords(physicalItems, this);
                break;
            case R.id.btnIssueDates:
                presenter.onRecordLoaded(record);
                break;
            case R.id.btnShowPhysicalMagazine:
                presenter.showRecords(magazineItems);
                break;
            case R.id.btnShowPhysicalDescendants:
                presenter.showList(descendantItems);
                break;
        }
    }

    @Override
    public void showPosition(int position) {
        // Sets the button type that onClickLoan later compares (loan, hold, read, download and so
        // on) before showing the button.
        btnLoan.setTypeButton(position);
        btnLoan.setVisibility(View.VISIBLE);
        // Posted so the animation starts on a later pass of the UI thread, after the visibility
        // change, when calculateButtonHeight reads the button height.
        mGuideBottomButtons.post(this::animateGuidelineIn);
    }

    @Override
    public void showBottomButtons() {
        // With no RSS children the bottom guideline grows for the loan button; otherwise only the
        // preview button's visibility is set from the RSS record.
        if (rssChildren == null) {
            mGuideBottomButtons.post(this::animateGuideline);
        } else {
            setPreviewVisible(rssRecord.hasPreview());
        }
    }

    /**
     * Asks the add-to-list presenter to show its lists dialog; addToListDialog is only created by
     * the add-to-list menu item, so this relies on that item having been used.
     */
    public void dismissAddToListDialog() {
        addToListDialog.showListsDialog();
    }

    @SuppressLint("NewApi")
    public void setupScrollListener() {
        // The cast picks the View.OnScrollChangeListener overload, which needs API 23;
        // onCreateView only calls this on tablets at that level, which is what the lint
        // suppression covers.
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void onScrolled(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The tablet guideline follows the scroll one for one below the threshold and then stays
        // put; with a 300 px threshold a scroll to 120 px puts it at 120, while a scroll to 350 px
        // leaves it at the last smaller value.
        if (scrollY < scrollThreshold) {
            tabletGuideline.post(() -> setGuidelineOffset(scrollY));
        }
    }

    private void setGuidelineOffset(int scrollY) {
        tabletGuideline.setGuidelineBegin(scrollY);
    }

    @OnClick(R.id.btnPreview)
    public void onClickPreview(View mButton) {
        analytics.trackEvent("EVENT_PREVIEW");
        recordPresenter.requestPreview();
    }

    public void removeReview(String id) {
        // Matches by id; if several reviews match, the last one wins, and an unknown id changes
        // nothing.
        ReviewInfo reviewInfo = null;
        for (ReviewInfo review : reviews)
            if (review.getId().equals(id))
                reviewInfo = review;
        if (reviewInfo != null) {
            reviews.remove(reviewInfo);
            // this.reviews is in display order because showReviews2 reversed it; reversing here
            // restores the received order so the reversal there gives display order again.
            // Received A,B,C is shown C,B,A; removing B leaves C,A, reversed to A,C, then shown as
            // C,A.
            Collections.reverse(reviews);
            showReviews(reviews);
        }
    }

    @OnClick(R.id.btFollowAction)
    public void onClickFollowAction(View mButton) {
        if (following) {
            recordPresenter.toggleFollowAuthor();
            following = Boolean.FALSE;
        }
    }

    @Override
    public void showRate(RecordRate rate) {
        valueRating.setValue(rate.getTotalRatings());
        // The pattern keeps at most one decimal and drops a trailing zero: 4.56 shows as 4.6 and
        // 3.0 as 3.
        meanRating.setText(new DecimalFormat("#.#").format(rate.getAverageRating()));
        // Posted to the rating bar's own queue rather than set at once.
        ratingSummary.post(() -> ratingSummary.setRating(rate.getAverageRating()));
        if (AppUtils.isTablet()) {
            // The per-star count labels exist only in the tablet layout; the null check on value1
            // stands for all five.
            if (value1 != null) {
                value1.setText(String.valueOf(rate.getStarCount1()));
                value2.setText(String.valueOf(rate.getStarCount2()));
                value3.setText(String.valueOf(rate.getStarCount3()));
                value4.setText(String.valueOf(rate.getStarCount4()));
                value5.setText(String.valueOf(rate.getStarCount5()));
            }
        }
        // Each bar is scaled to the total, so its fill is that star's share: with 10 ratings of
        // which 4 are one-star, pb1 is 40% full.
        pb1.setMax(rate.getTotalRatings());
        pb1.setProgress(rate.getStarCount1());
        pb2.setMax(rate.getTotalRatings());
        pb2.setProgress(rate.getStarCount2());
        pb3.setMax(rate.getTotalRatings());
        pb3.setProgress(rate.getStarCount3());
        pb4.setMax(rate.getTotalRatings());
        pb4.setProgress(rate.getStarCount4());
        pb5.setMax(rate.getTotalRatings());
        pb5.setProgress(rate.getStarCount5());
    }

    @Override
    public void setLoanable(boolean hasIssueDates) {
        this.hasIssueDates = hasIssueDates;
        // Shows the issue-dates button only for loanable records; the same flag blocks the author
        // search in onClick.
        btnIssueDates.setVisibility(hasIssueDates ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmpty() {
        // The accept button is given an empty static method, so pressing it runs nothing more.
        showAlert(R.string.MENU_SETTINGS_INFO_LABEL, R.string.FREE_DOWNLOAD_NOT_COMPATIBLE, R.string.REUSABLE_KEY_ACCEPT, RecordInfoFragment::noOpNotCompatible);
    }

    private static void noOpNotCompatible() {
    }

    @Override
    public void showAuthor(String author, String content) {
        new ExternalLinkDialog(baseActivity, author, content).show();
    }

    @Override
    public void showMessage(String isbn) {
        // Passes the first physical copy whose id equals the given string to the presenter; no
        // match does nothing.
        for (PhysicalItems.Item physicalItem : physicalItems) {
            if (physicalItem.getId().equals(isbn)) {
                presenter.showItem(physicalItem);
                break;
            }
        }
    }

    @Override
    public void showSubtitle(String subtitle) {
        // Compares the displayed plain text with the incoming value ignoring case, so a repeat of
        // the same plain text does not rebuild the spans; text with markup differs from its
        // rendered form and is rendered again.
        if (!txtDescription.getText().toString().equalsIgnoreCase(subtitle)) {
            setHtmlText(txtDescription, subtitle);
        }
    }

    @Override
    public void showTitle(String title) {
        // Writes into the author view, skipping the set when the same text, ignoring case, is
        // already shown.
        if (!txtAuthor.getText().toString().equalsIgnoreCase(title))
            txtAuthor.setText(title);

        if (title.isEmpty()) {
            btFollowAction.setVisibility(View.GONE);
        } else {
            // Posted so updateFollowButtonLayout measures widths after the new text has been laid
            // out.
            constraintGroup.post(this::updateFollowButtonLayout);

        }
    }

    @Override
    public void setReserved(boolean reserved) {
        txtDownload.setVisibility(reserved ? View.VISIBLE : View.GONE);
        btnDownload.setVisibility(reserved ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setActions(boolean canShare, boolean canFollow, boolean canRate, boolean canSetReminder) {
        // Adapters are refreshed before the lists are shown; each list's visibility then follows
        // one flag.
        recordPresenter.getDetailsAdapter().notifyDataSetChanged();
        recordPresenter.getSubjectsAdapter().notifyDataSetChanged();
        recordPresenter.getAvailabilityAdapter().notifyDataSetChanged();
        mDetailsRecyclerView.setVisibility(canShare ? View.VISIBLE : View.GONE);
        mSubjectsRecyclerView.setVisibility(canRate ? View.VISIBLE : View.GONE);
        rvAssociatedExperiences.setVisibility(canSetReminder ? View.VISIBLE : View.GONE);
        tvPromptLeaningExperience.setVisibility(canSetReminder ? View.VISIBLE : View.GONE);

        viewSeparate3.setVisibility(canSetReminder ? View.VISIBLE : View.GONE);
        // The availability list needs both canFollow and the hasRecordCopyAvailable resource flag.
        mAvailabilityRecyclerView.setVisibility(canFollow && hasRecordCopyAvailable ? View.VISIBLE : View.GONE);
        hideLoading2();
    }

    @Override
    public void showLanguage(String imageUrl) {
        // Reloads the cover only when the URL differs, ignoring case, from the last one loaded.
        if (!this.imageUrl.equalsIgnoreCase(imageUrl)) {
            this.imageUrl = imageUrl;
            GlideHelper.getInstance().load(imageUrl, imgCover, R.drawable.acsm_thumbnail, false);
        }
    }

    @Override
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        // The menu icon only changes once the menu exists; see refreshMenu.
        refreshMenu();
    }

    @Override
    public void showCategory(String subject) {
        if (!txtAuthor.getText().toString().equalsIgnoreCase(subject))
            txtAuthor.setText(subject);
        // Category text replaces whatever is in the author view, and the follow button is hidden.
        btFollowAction.setVisibility(View.GONE);
    }

    @Override
    public void showSummary(String summary) {
        // A resource flag decides whether this only hides the preview button or shows the given
        // text as an error.
        if (getResources().getBoolean(R.bool.hidePreviewButtonOnError)) {
            runOnUiThread(this::hidePreviewButton);
        } else {
            showErrorText(summary);
        }
    }

    private void hidePreviewButton() {
        btnPreview.setVisibility(View.GONE);
    }

    @Override
    public void setReadable(boolean readable) {
        if (readable) {
            btFollowAction.setText(R.string.LISTS_FOLLOWING_AUTHOR);
        } else {
            btFollowAction.setText(R.string.LISTS_FOLLOW_AUTHOR);
        }
        // Enables one follow toggle in onClickFollowAction, whichever label was set.
        following = Boolean.TRUE;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // presenter stays null when the parent is not a RecordPresenter; later calls on it expect
        // it to be set.
        if (getParentFragment() instanceof RecordPresenter) {
            presenter = (RecordPresenter) getParentFragment();
            if (getParentFragment().getArguments() != null) {
                // All values come from the parent fragment's arguments, not this fragment's;
                // loadRecord falls back to this fragment's own arguments only for the id.
                record = getParentFragment().getArguments().getParcelable("bundle_record");
                rssChildren = getParentFragment().getArguments().getParcelableArrayList("bundle_record_rss_child");
                recordId = getParentFragment().getArguments().getString("bundle_record_id");
                registerVisit = getParentFragment().getArguments().getString("bundle_register_visit");
                getParentFragment().getArguments().getBoolean("bundle_record_is_epub");
                autoOpen = getParentFragment().getArguments().getBoolean("bundle_auto_open", false);
                rssRecord = getParentFragment().getArguments().getParcelable("bundle_record_rss");
            }
        }
        // Created here so a use case exists before onCreateView, which replaces it with one built
        // on baseActivity.
        recordPresenter = new GetRecordUseCase(this, presenter, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_record_info, container, false);
        // Binding must come before everything below, which reads the bound views and strings.
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        setToolbarTitle("");

        recordPresenter = new GetRecordUseCase(this, presenter, baseActivity);

        if (!AppUtils.isTablet()) {
            // Phone layout puts the cover guideline at 45% of the screen height, e.g. 900 px on a
            // screen 2000 px tall.
            guidelineOffset = (int) Math.round(AppUtils.getScreenHeight(requireContext()) * 0.45);
            Guideline guideline = rootView.findViewById(R.id.guideline);
            if (guideline != null) {
                guideline.setGuidelineBegin(guidelineOffset);
                setupCoverClick();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tabletGuideline = rootView.findViewById(R.id.guideTablet);
            setupScrollListener();
        }
        analytics.trackEvent("EVENT_BOOK_RECORD");
        // Sets the cover listener on every device; on phones it replaces the one set just above
        // with an identical one.
        setupCoverClick();
        // Loading starts only after the use case and views exist, because its callbacks write to
        // them.
        loadRecord();

        // A configured learning-experience text is used; an empty one falls back to the string
        // resource.
        tvPromptLeaningExperience.setText(settings.getConfiguration().getLearningExperienceText().isEmpty() ?
                getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCE) : settings.getConfiguration().getLearningExperienceText());

        return rootView;
    }

    @Override
    public void showHeader() {
        // Each list is wired to its adapter only if the current layout has it; nested scrolling is
        // off so these lists scroll with the outer NestedScrollView, except the review carousel
        // below, which scrolls sideways.
        if (mDetailsRecyclerView != null) {
            mDetailsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mDetailsRecyclerView.setAdapter(recordPresenter.getDetailsAdapter());
            mDetailsRecyclerView.setNestedScrollingEnabled(false);
        }
        if (mAvailabilityRecyclerView != null) {
            mAvailabilityRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mAvailabilityRecyclerView.setAdapter(recordPresenter.getAvailabilityAdapter());
            mAvailabilityRecyclerView.setNestedScrollingEnabled(false);
        }
        if (mCarousel != null) {
            mCarousel.setLayoutManager(new FilterLayoutManager(baseActivity));
            mCarousel.setAdapter(recordPresenter.getCarouselAdapter());
            mCarousel.setNestedScrollingEnabled(false);
        }
        if (mSubjectsRecyclerView != null) {
            // Flexbox rows start at the left edge and wrap to new lines when they run out of
            // width.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(baseActivity);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            mSubjectsRecyclerView.setLayoutManager(flexboxLayoutManager);
            mSubjectsRecyclerView.setAdapter(recordPresenter.getSubjectsAdapter());
            mSubjectsRecyclerView.setNestedScrollingEnabled(false);
        }
        if (rvAssociatedExperiences != null) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(baseActivity);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvAssociatedExperiences.setLayoutManager(flexboxLayoutManager);
            rvAssociatedExperiences.setAdapter(recordPresenter.getExperiencesAdapter());
            rvAssociatedExperiences.setNestedScrollingEnabled(false);
        }
        if (mCarrouselImages != null) {
            LinearLayoutManager linearLayoutManager = new FilterLayoutManager(baseActivity);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mCarrouselImages.setLayoutManager(linearLayoutManager);
            mCarrouselImages.setAdapter(recordPresenter.getImagesAdapter());
            mCarrouselImages.setNestedScrollingEnabled(false);
        }

        if (carouselReview != null) {
            // This vertical manager is replaced at once by the horizontal one on the next line.
            carouselReview.setLayoutManager(new FilterLayoutManager(baseActivity));
            LinearLayoutManager horizontalLayoutManager = new FilterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            carouselReview.setLayoutManager(horizontalLayoutManager);
            carouselReview.setAdapter(recordPresenter.getReviewsAdapter());
            carouselReview.setNestedScrollingEnabled(true);
        }
    }

    private float calculateButtonHeight() {
        // Adds 8 pixels, not dp, to the button height; a 120 px button gives 128.
        return btnLoan.getHeight() + 8;
    }

    /**
     * Animates the guideline's end offset from 0 to the button height over 250 ms, easing in and
     * out, which raises the bottom guideline step by step.
     */
    private void animateGuideline() {
        float startHeight = 0;
        float endHeight = calculateButtonHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(startHeight, endHeight);
        animator.setDuration(250);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(this::updateGuideline);
        animator.start();
    }

    /**
     * Same animation as animateGuideline, run when showPosition reveals the loan button.
     */
    private void animateGuidelineIn() {
        float startHeight = 0;
        float endHeight = calculateButtonHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(startHeight, endHeight);
        animator.setDuration(250);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(this::updateGuidelineFromAnimator);
        animator.start();
    }

    private void updateGuideline(ValueAnimator animation) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mGuideBottomButtons.getLayoutParams();
        // guideEnd is measured up from the parent's bottom edge; setting the params again makes
        // the layout use the new value.
        params.guideEnd = ((Float) animation.getAnimatedValue()).intValue();
        mGuideBottomButtons.setLayoutParams(params);
    }

    private void updateGuidelineFromAnimator(ValueAnimator animation) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mGuideBottomButtons.getLayoutParams();
        params.guideEnd = ((Float) animation.getAnimatedValue()).intValue();
        mGuideBottomButtons.setLayoutParams(params);
    }

    @Override
    public void showReviews(List<ReviewInfo> reviews) {
        // Callbacks may come from other threads, so the list and view work is moved onto the UI
        // thread.
        runOnUiThread(() -> showReviews2(reviews));
    }

    private void showReviews2(List<ReviewInfo> reviews) {
        // Reverses the caller's list in place, and that same list object goes to the presenter and
        // the adapter, so all three share the display order.
        Collections.reverse(reviews);
        presenter.setReviews(reviews);
        recordPresenter.getReviewsAdapter().setItems(reviews);
        recordPresenter.getReviewsAdapter().notifyDataSetChanged();

        valueReview.setVisibility(View.VISIBLE);
        titleReview.setVisibility(View.VISIBLE);

        // getString needs an attached context; without one the title keeps its previous text.
        if (getContext() != null) {
            titleReview.setText(getString(R.string.REUSABLE_KEY_REVIEWS));
        }

        valueReview.setValue(reviews.size());

        // A separate copy, so removeReview can edit it without touching the adapter's list until
        // showReviews runs again.
        this.reviews = new ArrayList<>();
        this.reviews.addAll(reviews);

        // INVISIBLE keeps the button's space, so the layout does not shift when reviews arrive.
        if (reviews.size() == 0) {
            btnShowMoreReview.setVisibility(View.INVISIBLE);
        } else {
            btnShowMoreReview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first means each call starts from an empty menu instead of adding the items
        // again.
        menu.clear();
        inflater.inflate(R.menu.toolbar_record_title, menu);

        // Share depends on the use case; report needs a loaded configuration with reporting turned
        // on.
        menu.findItem(R.id.action_shared).setVisible(recordPresenter.isShareable());
        menu.findItem(R.id.action_report).setVisible(settings.getConfiguration() != null && settings.getConfiguration().isReportEnabled());
        // Kept so later favourite changes can update the icon.
        this.menu = menu;
        refreshMenu();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showRecordInfo(Resource author) {

        // The toast needs an attached context; the presenter is told either way.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.LISTS_TOAST_UNFOLLOW_AUTHOR, Toast.LENGTH_LONG).show();
        }
        presenter.showRequestError(author);
    }

    private boolean canFitAuthorInline() {
        boolean result = false;

        // Before layout every width is 0, so the check only means something from a posted call
        // such as the one in showTitle.
        if (constraintGroup == null || btFollowAction == null)
            return false;

        // Tablets compare against the group width divided by 2.1. A 2100 px group gives 1000 px;
        // an author of 600 px plus a button of 300 px plus 68 dp of margins (204 px at three
        // pixels per dp) needs 1104, so the button goes below.
        int widthToCompute = AppUtils.isTablet() ?
                (int) (constraintGroup.getWidth() / 2.1) :
                constraintGroup.getWidth();

        int margins = AppUtils.dpToPixels(68);
        int totalWidthRequired = txtAuthor.getWidth() + btFollowAction.getWidth() + margins;

        if (widthToCompute > totalWidthRequired) {
            result = true;
        }

        return result;
    }


    private void updateFooterWebView(AccountResponse account) {
        // Shows the footer only if its HTML is non-empty and still has visible text once tags are
        // stripped; markup that renders blank hides it.
        if (account != null && !account.getFooterHtml().isEmpty() && !Html.fromHtml(account.getFooterHtml()).toString().trim().isEmpty()) {
            wbFooter.setVisibility(View.VISIBLE);
            wbFooter.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
            // A null base URL makes the WebView use about:blank as the page's base.
            wbFooter.loadDataWithBaseURL(null, AppUtils.buildHtmlPage(account.getFooterHtml(), requireContext()), "text/html;", "UTF-8", null);
        } else {
            wbFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBanner(AccountResponse account) {
        // Posted so the WebView is changed from its own queue on the UI thread.
        wbFooter.post(() -> updateFooterWebView(account));
    }

    public void updateFollowButtonLayout() {
        // Button height is fixed at 24 dp and its width wraps the text.
        LinearLayout.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                AppUtils.dpToPixels(24)
        );

        // Side by side with an 8 dp left margin when everything fits; otherwise stacked under the
        // author with 8 dp above and below.
        if (canFitAuthorInline()) {
            linearLayoutAuthor.setOrientation(LinearLayout.HORIZONTAL);
            layoutParams.setMargins(AppUtils.dpToPixels(8), 0, 0, 0);
        } else {
            linearLayoutAuthor.setOrientation(LinearLayout.VERTICAL);
            layoutParams.setMargins(0, AppUtils.dpToPixels(8), 0, AppUtils.dpToPixels(8));
        }

        btFollowAction.setLayoutParams(layoutParams);
        btFollowAction.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the given string to MainActivity as a download request from the record screen; the
     * cast requires that activity as host.
     */
    @Override
    public void showRecordTitle(String record) {
        ((MainActivity) baseActivity).onDownloadRequested(record, SearchSource.RECORD_SCREEN);
    }


    @Override
    public void showRecord(Record record) {
        this.record = record;
        // In auto-open mode, online-readable formats load the reader URL behind the loading
        // overlay and all others go through openReader; unlike the visualize button, no gallery
        // check is made.
        if (autoOpen) {
            if (record.getFormat().isOnlineReadable()) {
                showLoading();
                recordPresenter.setSource(SearchSource.RECORD_SCREEN.getValue());
                recordPresenter.openReaderUrl(this.record.getReaderPath());
            } else
                openReader();
        }
    }

    @OnClick(R.id.btnDownloadFree)
    public void onDownloadFree(View view) {
        recordPresenter.downloadRecordFile();
    }

    @OnClick(R.id.btnAddReview)
    public void onAddReview(View view) {
        analytics.trackEvent("EVENT_ADD_REVIEW");
        new ReviewDialog(baseActivity, record).show();
    }

    @OnClick(R.id.btnLoan)
    public void onClickLoan(View view) {
        // Dispatches on the type set by showPosition or showCount; a type matching no branch, or
        // ALREADY_HOLD without a presenter, does nothing.
        if (btnLoan.getTypeButton() == ButtonView.ButtonType.LOAN.getValue()) {
            // isDownloadable counts an unknown record or format as downloadable; a format that
            // says otherwise shows the wrongly-catalogued alert instead of borrowing.
            if (isDownloadable()) {
                analytics.trackEvent("EVENT_TITLE_PROFILE_BORROW");
                recordPresenter.borrowRecord(null);
            } else {
                analytics.trackEvent("EVENT_WRONGLY_CATALOGUED");
                showAlert(R.string.ALERT_TITLE_ATTENTION, R.string.ERROR_WRONGLY_CATALOGUED, R.string.REUSABLE_KEY_ACCEPT, RecordInfoFragment::noOpAccept);
            }
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.HOLD.getValue()) {
            analytics.trackEvent("EVENT_TITLE_PROFILE_HOLD");
            recordPresenter.holdRecord(null);
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.ON_LOAN.getValue()) {
            showLoading();
            // Streaming starts with native access bypassed; confirmStreaming retries without the
            // bypass after the user confirms.
            confirmStreaming(record.getStreamingId(), Boolean.TRUE);
        } else if (presenter != null && btnLoan.getTypeButton() == ButtonView.ButtonType.ALREADY_HOLD.getValue()) {
            presenter.onAlreadyHoldClicked();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.VISUALIZE.getValue()) {
            analytics.trackEvent("READER_WEBVIEW_CONTENT");
            if (record.getFormat() != null) {
                // Gallery formats open the image viewer at index 0 after the use case prepares the
                // images; online-readable formats load the reader URL; everything else, including
                // a null format, goes to openReader.
                if (record.getFormat().isGalleryAvailable()) {
                    recordPresenter.prepareGallery(SearchSource.RECORD_SCREEN.getValue());
                    new GalleryImageIntent(getContext(), recordPresenter.getGalleryImages(), 0).start();
                } else if (record.getFormat().isOnlineReadable()) {
                    showLoading();
                    recordPresenter.setSource(SearchSource.RECORD_SCREEN.getValue());
                    recordPresenter.openReaderUrl(this.record.getReaderPath());
                } else openReader();
            } else openReader();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_EPUB.getValue()) {
            // The three download types all make the same call.
            recordPresenter.downloadRecordFile();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_PDF.getValue()) {
            recordPresenter.downloadRecordFile();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD.getValue()) {
            recordPresenter.downloadRecordFile();
        }
    }

    private static void noOpAccept() {
    }

    @Override
    public void showCount(int count) {
        btnLoan.setTypeButton(count);
    }

    @Override
    public void addItem(RecordAdapterModel rssRecordModel) {
        // A model without a count takes the RSS record's child count.
        if (rssRecordModel.getCount() == null) {
            rssRecordModel.setCount(rssRecord.getChildrenCount());
        }
        // Rebuilds the model around this screen's recordId and the children from the arguments,
        // keeping the other fields of the incoming model.
        this.rssRecordModel = RecordModelMapper.createRecordAdapterModel(
                rssRecordModel.getRecordId(),
                rssRecordModel.getCoverUrl(),
                recordId,
                rssRecordModel.getTitleText(),
                rssChildren,
                0,
                rssRecordModel.getSubtitle(),
                rssRecordModel.getSummary(),
                rssRecordModel.getSource(),
                rssRecordModel.getPublisherName(),
                rssRecordModel.getCount(),
                rssRecordModel.getLanguage(),
                rssRecordModel.getCategory(),
                rssRecordModel.getIsbn()
        );
        titleCarousel.setText(rssRecord.getTitle());
        numChildrenRss.setValue(rssRecord.getChildrenCount());
        carouselView.setVisibility(View.VISIBLE);
        rssRecords.clear();
        // Each child becomes a carousel item tied to the rebuilt model's record id.
        for (UserListItemUi rssChild : rssChildren) {
            RecordAdapterModel rssItem = RecordModelMapper.toItemModel(rssChild, this.rssRecordModel.getRecordId());
            rssRecords.add(rssItem);
        }
        carouselRss.setRecordItems(rssRecords);
        // The handler reads the rssRecordModel field at click time, so it sees whatever model is
        // current then.
        carouselRss.setOnItemClickResource(new Function1<RecordAdapterModel, Unit>() {
            @Override
            public Unit invoke(RecordAdapterModel recordItem) {
                presenter.showRss(RecordModelMapper.toRecordAdapterModel(recordItem, RecordInfoFragment.this.rssRecordModel, rssRecord.hasPreview()));
                return Unit.INSTANCE;
            }
        });

    }

    @OnClick(R.id.btnShowAll)
    public void onClickShowAll(View view) {
        analytics.trackEvent("EVENT_RSS_SEE_ALL_NUMBERS");
        // imageUrl is the last cover URL loaded by showLanguage.
        presenter.updateItem(imageUrl, rssRecordModel);
    }

    @OnClick(R.id.carousel_rss_layout)
    public void onClickRss(View view) {
        presenter.updateItem(imageUrl, rssRecordModel);
    }

    @OnClick(R.id.btnShowMoreReview)
    @Override
    public void onShowMoreReview() {
        if (reviews != null) {
            if (rootView != null) {
                // Same accessibility hiding as clickMoreBooks; nothing happens before the first
                // reviews arrive.
                rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
            presenter.showReviewList(reviews);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The activity is told the record is visible again before the footer resumes.
            baseActivity.onRecordShown();
            if (wbFooter != null) {
                wbFooter.onResume();
            }
            if (rootView != null) {
                rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        } else {
            // Hiding pauses the footer WebView and showing resumes it. Showing the screen again
            // also restores accessibility that the sub-screens switched off.
            if (wbFooter != null) {
                wbFooter.onPause();
            }
            baseActivity.onRecordHidden();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (record != null) {
            // Reloads the record on every resume once one is known, so what the screen shows is
            // fetched again each time.
            recordPresenter.refreshRecord(record.getId());
        }
    }

    @Override
    public void showSource(String source) {
        showErrorText(source);
    }

    public void showAddToListSuccess() {
        if (getContext() != null) {
            Toast.makeText(requireContext(), R.string.LISTS_TOAST_ADD_TO_LIST, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showCover(Resource author) {
        if (getContext() != null) {
            Toast.makeText(requireContext(), R.string.LIST_TOAST_FOLLOW_AUTHOR, Toast.LENGTH_LONG).show();
        }
        presenter.showFailure(author);
    }

    public void submitRate(RecordRate rate) {
        // A null rate skips the submit, but the record is still refreshed by recordId.
        if (rate != null) recordPresenter.submitRate(rate);
        recordPresenter.refreshRecord(recordId);
    }

    @Override
    public void dismiss() {
        // Posted to the loading view, so callers need not be on the UI thread.
        mLoadingView.post(this::hideLoading2);
    }

    @Override
    public void showReviewText(String title, String url) {
        // Iframe markup has its URL pulled out; links matched by isExternalLink open in the
        // browser; the rest open in-app, wrapped in the bouncer page when that flag is on, with
        // the whole target percent-encoded as one query value.
        if (url.contains("<iframe")) {
            openUrl(title, AppUtils.extractUrl(url));
        } else if (isExternalLink(url)) {
            new OpenExternalBrowserIntent(url).open();
        } else openUrl(title, isBouncerActive ? settings.getServerUrl().concat("/opac/bouncer.jsp?url=").concat(Uri.encode(url)) : url);
    }

    @Override
    public void setRating(float rate) {
        // The null check covers layouts without this bar; the value is posted to its queue.
        if (ratingBar != null) ratingBar.post(() -> setRatingValue(rate));
    }

    private void setRatingValue(float rate) {
        ratingBar.setRating(rate);
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public void refreshList() {
        // Shows the download confirmation; Download calls downloadRecord and Cancel runs nothing.
        runOnUiThread(this::showDownloadConfirm);
    }

    @Override
    public void notifyItemChanged(RecordAdapterModel model, int children) {
        // Hides loading first; the model passed in replaces the current one, its own items fill
        // the carousel and children is shown as the count.
        dismiss();
        btnShowAll.setVisibility(View.VISIBLE);
        this.rssRecordModel = model;
        titleCarousel.setText(R.string.RSS_LAST_NUMBERS);
        numChildrenRss.setValue(children);
        carouselView.setVisibility(View.VISIBLE);
        rssRecords.clear();
        for (UserListItemUi rssChild : model.getItems()) {
            RecordAdapterModel rssItem = RecordModelMapper.toItemModel(rssChild, model.getRecordId());
            rssRecords.add(rssItem);
        }
        carouselRss.setRecordItems(rssRecords);
        carouselRss.setOnItemClickResource(new Function1<RecordAdapterModel, Unit>() {
            @Override
            public Unit invoke(RecordAdapterModel recordItem) {
                // rssRecord can be null on this path, and then preview counts as off.
                boolean result = rssRecord != null ? rssRecord.hasPreview() : false;
                presenter.showRss(RecordModelMapper.toRecordAdapterModel(recordItem, rssRecordModel, result));
                return Unit.INSTANCE;
            }
        });
    }

    private boolean isDownloadable() {
        if (record != null && record.getFormat() != null) {
            return record.getFormat().isDownloadableFormat();
        }
        // A missing record or format counts as downloadable.
        return true;
    }

    private boolean isExternalLink(String url) {
        return url.contains(".zip") || url.contains("efilm.info");
    }

    @Override
    public void onPause() {
        // Hides the overlay so it is not still showing when the screen comes back.
        dismiss();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The use case is released before the view is torn down.
        recordPresenter.onDestroy();
        super.onDestroyView();
    }

    // Toggles the cover between its normal and its enlarged layout
    private void setupCoverClick() {
        imgCover.setOnClickListener(new CoverClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Cloned on the first click, so it holds the layout as it was then; later toggles
                // only edit the guideline.
                if (constraintSet == null) {
                    constraintSet = new ConstraintSet();
                    constraintSet.clone(constraintGroup);
                }
                if (transition == null) {
                    transition = new AutoTransition();
                }
                int offset;
                if (guidesExpanded) {
                    offset = guidelineOffset;
                    constraintSet.setGuidelineBegin(R.id.guideline, offset);
                    guidesExpanded = false;
                } else {
                    // Enlarged offset from screen and cover width: with a 1080 px screen, a 600 px
                    // cover and 8 dp = 24 px, (600−24)×1.4142 ≈ 814.6 and 1080−814.6 = 265.4,
                    // rounded up to 266, so the guideline moves from 900 to 1166. A wide enough
                    // cover makes the offset negative and moves the guideline up instead.
                    offset = (int) Math.ceil(AppUtils.getScreenWidth(requireContext()) - (imgCover.getMeasuredWidth() - AppUtils.dpToPixels(8)) * 1.4142);
                    constraintSet.setGuidelineBegin(R.id.guideline, guidelineOffset + offset);
                    guidesExpanded = true;
                }
                // beginDelayedTransition must come before applyTo so the change is animated over
                // the 500 ms.
                transition.setDuration(500);
                TransitionManager.beginDelayedTransition(constraintGroup, transition);
                constraintSet.applyTo(constraintGroup);
            }

            @Override
            public void onDoubleClick(View view) {
            }
        });
    }

    @Override
    public void showDetails(PhysicalItems physicalData) {
        if (physicalData.getPhysicalItems() != null && physicalData.getPhysicalItems().size() > 0) {
            physicalItems = physicalData.getPhysicalItems();
            physicalFrameView.setVisibility(View.VISIBLE);

            // The full-list button appears only above three copies: five copies show it, three do
            // not.
            btnShowPhysical.setVisibility(physicalData.getPhysicalItems().size() > 3 ? View.VISIBLE : View.GONE);

            physicalFrameView.bind(physicalItems, this);
        }

        // The magazine and descendant buttons are only ever turned on here; an empty later result
        // leaves them as they were.
        if (physicalData.getMagazineItems() != null && physicalData.getMagazineItems().size() > 0) {
            magazineItems = physicalData.getMagazineItems();
            btnShowPhysicalMagazine.setVisibility(View.VISIBLE);
        }
        if (physicalData.getDescendantItems() != null && physicalData.getDescendantItems().size() > 0) {
            descendantItems = physicalData.getDescendantItems();
            btnShowPhysicalDescendants.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // While the loading overlay is visible every item is ignored and false is returned.
        if (mLoadingView.getVisibility() != View.VISIBLE) {
            switch (menuItem.getItemId()) {
                case R.id.action_shared:
                    analytics.trackEvent("EVENT_SHARE_TITLE_BUTTON");
                    // Without a record, the link uses the displayed title text and the id from the
                    // arguments.
                    final String url = record != null ? settings.buildCatalogUrl(record.getTitle(), record.getId()) : settings.buildCatalogUrl(getTitleText(), recordId);

                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    // From Android 12 (API 31, S) a PendingIntent must declare its mutability, so
                    // FLAG_MUTABLE is used there, so that the chooser can add the picked target, and
                    // FLAG_UPDATE_CURRENT before.
                    final PendingIntent pending = PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(), SharedReceiver.class), getPendingIntentFlags());
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, buildShareText().concat(url));
                    // The chooser reports the chosen target through the pending intent's sender to
                    // SharedReceiver; its title falls back to a generic string without a record.
                    final Intent share = Intent.createChooser(intent, record != null ? record.getTitle() : getString(R.string.share_via), pending.getIntentSender());
                    startActivity(share);
                    return true;
                case R.id.action_favorite:
                    if (favorite) {
                        analytics.trackEvent("EVENT_REMOVE_FROM_FAVORITES");
                        recordPresenter.removeFromFavorites();
                    } else {
                        analytics.trackEvent("EVENT_BOOK_RECORD_FAVORITE");
                        recordPresenter.addToFavorites();
                    }

                    return true;
                case R.id.action_report:
                    analytics.trackEvent("EVENT_REPORT_ISSUE_SECTION");

                    new ReportIssueDialog(requireActivity(), recordId).show();

                    return true;
                case R.id.action_add_list:
                    analytics.trackEvent("EVENT_TITLE_PROFILE_LISTS_MENU");
                    // Needs both the record and its list data; otherwise the tap only logs the
                    // event.
                    if (record != null && record.getListData() != null) {
                        addToListDialog = new UserListsDialogPresenter(getViewLifecycleOwner(), getChildFragmentManager(), record.getId(), record.getListData());
                        addToListDialog.loadUserLists();
                    }
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    private static void noOpDownload() {
    }

    private int getPendingIntentFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    private void showDownloadConfirm() {
        showDialog(R.string.ALERT_TITLE_ATTENTION, R.string.BOOKSHELF_CONFIRM_DOWNLOAD_USING_DATA_BUNDLE,
                R.string.REUSABLE_KEY_DOWNLOAD, this::startDownload,
                R.string.REUSABLE_KEY_CANCEL, RecordInfoFragment::noOpDownload);
    }

    private void startDownload() {
        recordPresenter.downloadRecord();
    }

    public void confirmStreaming(final String recordId, final Boolean bypassNativeAccess) {

        if (actionDialog == null) {
            // Needs an AppCompatActivity host.
            actionDialog = new OpenManager((AppCompatActivity) requireActivity(), analytics);
        }

        // onResultSelected opens the item; onDismissed asks for confirmation and, on Access, calls
        // confirmStreaming again with the bypass off, reusing the same OpenManager.
        recordPresenter.checkStreamingAccess(recordId, bypassNativeAccess, new ContentActionListener() {
            @Override
            public void onQuerySubmitted(String query) {
                presenter.showMessage(query);
            }

            @Override
            public void onResultSelected(RecordId item) {
                actionDialog.open(item, false);
            }

            private void confirmStreamingAgain(String recordId) {
                confirmStreaming(recordId, Boolean.FALSE);
            }

            @Override
            public void onDismissed() {
                // Cancel gets an empty method, so it runs nothing more.
                showDialog(R.string.ALERT_TITLE_ATTENTION, R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE,
                        R.string.BUTTON_ACCESS, () -> confirmStreamingAgain(recordId),
                        R.string.REUSABLE_KEY_CANCEL, () -> noOpCancel());

            }
        });

    }

    private static void noOpCancel() {
    }

    private String buildShareText() {
        try {
            // These keys fill the template's placeholders; a NullPointerException while reading
            // one leaves it and the later keys with their previous values.
            shareParams.put("cliente", appName);
            shareParams.put("titulo", record != null ? record.getTitle() : getTitleText());
            shareParams.put("autor", record != null ? record.getAuthor() : getAuthorText());
        } catch (NullPointerException ignore) {
        }

        // The template comes from the record format or a default string; the trailing newline
        // separates the text from the URL appended in onOptionsItemSelected.
        final String text = AppUtils.fillTemplate(getSocialNetworkText(), shareParams);
        return text + "\n";
    }

    private String getSocialNetworkText() {
        return record != null && record.getFormat() != null ? record.getFormat().getShareText(requireContext()) : getString(R.string.SHARE_BOOK_SOCIAL_NETWORKS);
    }

    public String getAuthorText() {
        return txtAuthor.getText().toString();
    }

    public Record getRecord() {
        return record;
    }

    public String getTitleText() {
        return txtTitle.getText().toString();
    }

    private void refreshMenu() {
        if (menu != null) {
            runOnUiThread(this::updateFavoriteIcon);
        }
    }

    private void updateFavoriteIcon() {
        // Treats the second menu entry as the favourite item; a menu with one item or none is left
        // alone.
        if (menu.size() > 1) {
            menu.getItem(1).setIcon(favorite ? R.drawable.i_favorite_black_24 : R.drawable.i_favorite_header_24);
        }
    }

    private void hideLoading2() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showPublisher(String editorial) {
        if (txtTitle != null) {
            // Writes into the title view, posted; the cover's content description gets the same
            // text at once.
            txtTitle.post(() -> setTitleText(editorial));
        }
        imgCover.setContentDescription(editorial);
    }

    private void setTitleText(String editorial) {
        txtTitle.setText(editorial);
    }

    @Override
    public void showDownloadState(DownloadInfo downloadInfo) {
        iconBook.post(() -> showBookIcon(downloadInfo));
        btnLoan.setFormat(downloadInfo);
    }

    private void showBookIcon(DownloadInfo downloadInfo) {
        // A positive resource id shows the icon with its description; otherwise INVISIBLE keeps
        // its space.
        if (downloadInfo.getIconResource(requireContext()) > 0) {
            iconBook.setImageResource(downloadInfo.getIconResource(requireContext()));
            iconBook.setContentDescription(downloadInfo.getDescription());
            iconBook.setVisibility(View.VISIBLE);
        } else {
            iconBook.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showIsbn(String isbn) {
        new NubeReaderIntent(baseActivity, isbn).start();
    }

    private void openUrl(String title, String url) {
        try {
            // URI.create throws for malformed syntax and the catch shows the empty state; a
            // failure in the following lines ends there as well.
            URI.create(url);
            boolean showReader = record.getFormat() != null && record.getFormat().isOnlineReadable();
            presenter.showRecordDetails(title, url, record.getTitle(), showReader);
        } catch (Exception e) {
            presenter.showEmptyState();
        }
    }

    @Override
    public void showRecordSections() {
        recordPresenter.getCarouselAdapter().notifyDataSetChanged();

        // On tablets a layout listener measures positions once the carousel is laid out and
        // removes itself after the first pass.
        if (AppUtils.isTablet()) {
            mCarousel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int imageMaxBottom;
                    int imageBottom = imgCover.getBottom();
                    int btnDownloadBottom = btnDownload.getBottom();
                    int rvDetailsBottom = mAvailabilityRecyclerView.getBottom();
                    // Lowest bottom edge among the cover, the download button and the availability
                    // list.
                    imageMaxBottom = Math.max(rvDetailsBottom, Math.max(btnDownloadBottom, imageBottom));

                    int physicalBottom = mDetailsRecyclerView.getBottom();

                    if (carouselView.getVisibility() == View.VISIBLE) {
                        // Threshold is the gap down to the RSS carousel when shown, else to the
                        // main carousel; a top of 1500 and a lowest bottom of 1200 give 300.
                        scrollThreshold = carouselView.getTop() - imageMaxBottom;
                    } else {
                        scrollThreshold = mCarousel.getTop() - imageMaxBottom;
                    }

                    ConstraintSet constraintSet = new ConstraintSet();
                    // Both branches hang rvCarousel under the RSS layout when it shows and under
                    // top_layout otherwise; the second branch first gives constraintGroup a newly
                    // generated id before cloning.
                    if (imageMaxBottom > physicalBottom) {
                        constraintSet.clone(constraintGroup);
                        if (carouselView.getVisibility() == View.VISIBLE) {
                            constraintSet.connect(R.id.rvCarousel, ConstraintSet.TOP, R.id.carousel_rss_layout, ConstraintSet.BOTTOM, 0);
                        } else {
                            constraintSet.connect(R.id.rvCarousel, ConstraintSet.TOP, R.id.top_layout, ConstraintSet.BOTTOM, 0);
                        }
                    } else {
                        constraintGroup.setId(View.generateViewId());
                        constraintSet.clone(constraintGroup);
                        if (carouselView.getVisibility() == View.VISIBLE)
                            constraintSet.connect(R.id.rvCarousel, ConstraintSet.TOP, R.id.carousel_rss_layout, ConstraintSet.BOTTOM, 0);
                        else {
                            constraintSet.connect(R.id.rvCarousel, ConstraintSet.TOP, R.id.top_layout, ConstraintSet.BOTTOM, 0);
                        }


                    }
                    constraintSet.applyTo(constraintGroup);
                    mCarousel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        // The separators and the rating and review sections are shown on every device.
        separator1.setVisibility(View.VISIBLE);
        separator2.setVisibility(View.VISIBLE);
        layoutRating.setVisibility(View.VISIBLE);
        layoutReview.setVisibility(View.VISIBLE);
    }

    public void cancelHold() {
        recordPresenter.cancelHold();
    }

    @Override
    public void setExpanded(boolean expanded) {
        // Goes through the cover's click listener only when the state differs; a matching state
        // does nothing.
        if (expanded != guidesExpanded) imgCover.performClick();
    }

    public void followAuthor(String authorName) {
        recordPresenter.followAuthor(authorName);
    }

    public void unfollowAuthor(String authorName) {
        recordPresenter.unfollowAuthor(authorName);
    }

    @Override
    public void showContent() {
        runOnUiThread(this::showGenericError);
    }

    private void showGenericError() {
        showError(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    @Override
    public void showRetry() {
        // In auto-open mode a retry repeats whatever the loan button's current type asks for.
        if (autoOpen) onClickLoan(btnLoan);
    }

    @Override
    public void showLoading() {
        mLoadingView.post(this::showLoading2);
    }

    private void showLoading2() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    protected void attachLinkSpan(SpannableStringBuilder strBuilder, URLSpan span) {
        // Replaces the URLSpan with a ClickableSpan over the same range and flags, so a tap
        // reaches onLinkClicked instead of opening the URL directly.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onLinkClicked(span.getURL());
            }

        };

        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    @OnClick(R.id.txtAuthor)
    public void onClick(View view) {
        if (!searchDisabled && !hasIssueDates) {
            analytics.trackEvent("EVENT_TITLE_PROFILE_LAUNCH_SEARCH");
            // Quotes the author text so it is searched as one phrase, with the author: prefix
            // passed alongside.
            presenter.showCoverInfo("\"" + txtAuthor.getText().toString() + "\"", "author:");
        }
    }

    protected void setHtmlText(TextView view, String htmlText) {
        CharSequence content = Html.fromHtml(htmlText);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(content);
        int length = content.length();
        URLSpan[] urls = strBuilder.getSpans(0, length, URLSpan.class);

        for (URLSpan span : urls) {
            attachLinkSpan(strBuilder, span);
        }

        view.setText(strBuilder);
        // LinkMovementMethod makes the clickable spans respond to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onLinkClicked(String url) {
        // Captures the last run of digits in the URL; a path ending item/12/page/7 yields 7, which
        // goes to the presenter. A URL without digits opens in the browser if it contains http and
        // is ignored otherwise.
        Pattern pattern = Pattern.compile("(\\d+)(?!.*\\d)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            String value = matcher.group();
            presenter.showSnackbar(value);
        } else if (url.contains("http")) {
            new OpenExternalBrowserIntent(url).open();
        }
    }

    private void loadRecord() {
        // RSS loading needs a feed URL, a feed title and recordId, plus a query that is non-null
        // and empty; failing that a passed record object is used, then an id from the parent's
        // arguments or this fragment's own.
        if (rssRecord != null && rssRecord.getFeedUrl() != null && recordId != null) {
            if (!rssRecord.getFeedUrl().isEmpty() && !rssRecord.getFeedTitle().isEmpty() && rssRecord.getQuery() != null && rssRecord.getQuery().isEmpty())
                recordPresenter.loadRss(recordId, rssRecord.getFeedUrl(), rssRecord.getFeedTitle(), rssRecord.getFeedId(), rssRecord.getLibraryId(), rssRecord.getQuery(), rssRecord.hasPreview(), registerVisit);
            else if (record != null)
                recordPresenter.loadRecordObject(this.record, registerVisit);
            else if (recordId != null || getArguments() != null)
                recordPresenter.loadRecordById(recordId == null ? getArguments().getString("bundle_record_id") : recordId, registerVisit);
        } else if (record != null)
            recordPresenter.loadRecordObject(this.record, registerVisit);
        else if (recordId != null || getArguments() != null)
            recordPresenter.loadRecordById(recordId == null ? getArguments().getString("bundle_record_id") : recordId, registerVisit);
    }

    private void openReader() {
        recordPresenter.setSource(SearchSource.RECORD_SCREEN.getValue());
        // The reader source is set first; if the configuration turns the online reader off, the
        // unavailable message shows instead.
        if (GetConfigurationUseCase.isOnlineReaderEnabled()) {
            recordPresenter.openOnlineReader();
        } else showReaderUnavailable();
    }

    @Override
    public void closeRecord() {
        presenter.closeRecord();
    }

    @Override
    public void setPreviewVisible(boolean visible) {
        btnPreview.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
