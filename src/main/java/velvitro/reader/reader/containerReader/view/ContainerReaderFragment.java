/*
 * Runs the book reader screen. It inflates one of two layouts depending on the accessibility flag,
 * opens a ReaderView for the host's book through ReaderLauncher, embeds it, and wires the touch
 * handler, navigation bar presenter, floating selection menus, TTS panel and selected-text widget
 * around it. The reader and presenter call back through the ContainerReaderView interfaces, and
 * most callbacks switch to the UI thread with runOnUiThread or View.post before touching views.
 * The current mode is not stored: getViewMode recomputes it from the loading cover, the annotation
 * menu and widget, and the MotionLayout state, and most actions branch on it. onAttach must run
 * before onCreateView, because the host supplies the book id there.
 */
package velvitro.reader.reader.containerReader.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.Analytics;

import annotation.Annotation;

import butterknife.BindBool;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import util.ColorUtils;

import com.google.android.material.snackbar.Snackbar;

import connectivity.FeatureSwitch;

import content.SearchResult;
import content.TtsSentence;

import utils.DeviceUtils;

import es.velvitro.paulchartres.R;

import features.FeatureFlags;

import font.FontStyle;

import format.BookFormat;

import host.ReaderHost;

import notes.AnnotationItem;

import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import reader.launch.ReaderLauncher;

import org.koin.java.KoinJavaComponent;

import logging.Logger;

import content.Resource;
import theme.ThemeConfig;
import content.ViewMode;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingAddAnnotation;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingMenuSelectedText;
import velvitro.reader.reader.base.view.ReaderViewActivity;
import velvitro.reader.reader.navigationBar.view.NavigationBarView;
import velvitro.reader.reader.readerTts.view.ReaderTTSItemView;
import velvitro.reader.reader.selectedText.model.network.response.DefinitionResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;
import velvitro.reader.reader.selectedText.view.widget.WidgetSelectedTextView;
import velvitro.reader.utils.widgets.ImageViewLoading;

import reader.ReaderPresenter;

import velvitro.reader.view.ReaderView;

import app.reader.ReaderSettings;

import settings.BookSettings;

import touch.TouchHandler;

import app.utils.AppUtils;

/**
 * Implements its own listener interfaces, so getToolbarListener and getContainerListener both hand
 * out this same instance.
 */
public class ContainerReaderFragment extends BaseFragment implements ContainerReaderView,
        ContainerReaderView.SettingsListener,
        ContainerReaderView.SelectedTextListener,
        NavigationBarView.DialogListener {

    //region CONSTANT VALUES
    private static final long DELAY_HIDE_LOADING_VIEW = 500;

    /**
     * Duration in milliseconds of the bookmark ribbon slides in toggleBookmark,
     * showBookmarkAnimated and hideBookmarkIcon.
     */
    private static final long TIME_BOOKMARK = 200;

    /**
     * Serves both as a zero animation duration, for an instant jump, and as the translationY at
     * which the ribbon rests halfway through toggleBookmark.
     */
    private static final int ZERO = 0;

    /**
     * Fallback background for the loading cover when no theme has arrived yet. Color.parseColor
     * reads it as a #RRGGBB value.
     */
    private static final String DEFAULT_COLOR = "#00FFFF";
    //endregion

    //region VIEWS BIND
    @BindView(R.id.motion_container_reader)
    MotionLayout mMotionToggle;

    /**
     * Receives the ReaderView's item view in onCreateView. onTtsSentencesLoaded also sets its
     * content description from the readable sentences.
     */
    @BindView(R.id.container_reader_item)
    FrameLayout mContainerFrameLayout;

    //region VIEWS BIND READIUM
    @BindView(R.id.container_reader_page_progress)
    TextView mContainerReaderPageProgress;

    @BindView(R.id.container_reader_page_info)
    TextView mContainerReaderPageInfo;

    /**
     * The ribbon's translationY holds its state: toggleBookmark treats it as shown only when
     * translationY equals bookmarkTranslationShow exactly.
     */
    @BindView(R.id.readium_bookmark)
    AppCompatImageView mReadiumBookmark;
    //endregion

    //region VIEWS BIND TTS PLAYER
    @BindView(R.id.reader_tts_item)
    ReaderTTSItemView mReaderTTSItemView;
    //endregion

    //region VIEWS BIND SELECTED TEXT
    @BindView(R.id.widget_selected_word)
    WidgetSelectedTextView mWidgetSelectedText;
    //endregion

    //region VIEWS BIND MENU FOOTER
    @BindView(R.id.clProgressInfo)
    ConstraintLayout clProgressInfo;
    //endregion

    //region VIEWS BIND NAVIGATION BAR
    @BindView(R.id.nav_bar)
    NavigationBarView mNavigationBarView;
    //endregion

    //region VIEWS BIND LOADING STATUS
    @BindView(R.id.cover_image)
    ImageViewLoading mImageViewLoading;

    /**
     * Progress overlay. showLoadingView makes it visible, and onReaderLoaded hides it after
     * DELAY_HIDE_LOADING_VIEW.
     */
    @BindView(R.id.progressbar_loading)
    FrameLayout loadingView;

    @BindString(R.string.STRING_READER_LABEL_COUNT_PROGRESS)
    String mEpubProgressLabel;

    @BindString(R.string.STRING_READER_LABEL_LEFT_PROGRESS)
    String mPdfProgressLabel;

    @BindView(R.id.container_reader_loading_view)
    ConstraintLayout container_reader_loading_view;

    /**
     * Resource flag checked in onSelectedTextChanged. When false, the selected-text widget is not
     * shown for a new selection.
     */
    @BindBool(R.bool.showWidgetText)
    boolean showWidgetText;

    /**
     * Pixel offset of the visible ribbon. Both showBookmarkIcon and showBookmarkAnimated animate
     * to it.
     */
    @BindDimen(R.dimen.dimen_readium_bookmark_image_translation_show)
    int bookmarkTranslationShow;

    /**
     * Pixel offset that hideBookmarkIcon slides the ribbon to before making it invisible.
     */
    @BindDimen(R.dimen.dimen_readium_bookmark_image_translation_hide)
    int bookmarkTranslationHide;

    @BindDimen(R.dimen.dimen_navigation_bar_reader_height)
    int navigationHeight;
    //endregion

    @BindView(R.id.viewDivider)
    View viewDivider;

    /**
     * Set to GONE by hideToolbarShadow and back to VISIBLE when the motion transition completes at
     * ending_set.
     */
    @BindView(R.id.toolbar_shadow)
    View toolbarShadow;
    //endregion

    //region MENU INSTANCES
    private FloatingMenuSelectedText selectedTextMenu;
    /**
     * Its isShowing state is one of the two conditions that make getViewMode report
     * VIEW_MODE_ANNOTATION.
     */
    private FloatingAddAnnotation addAnnotationMenu;
    //endregion

    //region TOUCH HANDLER
    private TouchHandler touchHandler;
    //endregion

    //region READER VIEW
    private ReaderView readerView;

    /**
     * Kept so that the view found in onCreateView can be reused by the posted restoreReadingLayout
     * call.
     */
    private View rootView;
    //endregion

    //region FEATURE FLAGS
    private Lazy<FeatureFlags> featureFlagLazy = KoinJavaComponent.inject(FeatureFlags.class);
    //endregion

    //region READER HOST & FACTORY
    private ReaderHost readerCallback;
    /**
     * Creates the ReaderView in onCreateView and later answers the isReaderSettingEnabled and
     * isReadiumRequired checks used by search, TTS refresh and page info.
     */
    private ReaderLauncher readerViewFactory;
    //endregion

    //region NAVIGATION BUTTONS & SELECTED TEXT
    AppCompatImageView nextButton;

    /**
     * Bound only when the accessibility layout contains view_prev, and null otherwise. For that
     * reason applyNavigationButtonTheme checks both buttons for null.
     */
    AppCompatImageView previousButton;

    private String selectedTextValue;
    /**
     * Updated whenever a non-empty selection differs from it, ignoring case. Starts as the empty
     * string.
     */
    private String lastSelectedText = "";
    /**
     * Stored by loadAnnotations and invoked by onAnnotationsLoaded. It stays set, so later loads
     * reach the same callback until it is replaced.
     */
    private Function1<? super List<AnnotationItem>, Unit> selectedTextCallback;
    //endregion

    //region VIEW VALUES
    private boolean isFirstStart = true;

    /**
     * Set in onPause and consumed in onResume, so the menu and TTS panel are restored once per
     * pause.
     */
    private boolean isPaused = false;

    /**
     * Guards updateOrientationAndLoading so only one slide-out animation of the loading cover runs
     * at a time. The animation's end listener clears it.
     */
    private boolean isLoadingAnimating = false;

    private boolean isSearchActive = false;

    /**
     * Signed slide distance for the next loading-cover exit: the negative cover width after
     * goToPreviousPage, the positive width after goToNextPage, and 0 after each animation ends.
     */
    private int translationOffset;

    /**
     * Null until onCreateOptionsMenu runs. Every icon swap and tint method checks it first.
     */
    private MenuItem bookmarkMenuItem;

    /**
     * One-shot flag set by onReadingStarted. The next handleBack call only clears it and does
     * nothing else.
     */
    private boolean skipNextBack;

    /**
     * Read once per onCreateView from the feature flags. It picks the layout and disables the
     * toolbar hide, shadow and ribbon visibility changes elsewhere.
     */
    private boolean isAccessibilityMode = false;

    /**
     * While true, the page-turn methods and their back fallback do nothing. onReadingStarted and
     * showSearchHighlight set it; saveAnnotation and dismissSelectedTextMenu clear it.
     */
    private boolean isNavigating;

    /**
     * Stored by setRightToLeft. updatePageInfo reads it to count remaining pages one lower and to
     * force the page-range branch.
     */
    private boolean isRightToLeft;

    /**
     * onPlaybackStop dismisses the reader menus only when this equals zero.
     */
    private int pendingInteractions;

    /**
     * Null until onReaderLoaded or setReaderTheme runs. setLoadingBackground, reapplyTheme and
     * applyBookmarkTint check for null; saveAnnotation and the applyReaderTheme path do not.
     */
    private BookSettings readerTheme;
    //endregion

    //region CREATE FRAGMENT
    public static ContainerReaderFragment newInstance() {
        return new ContainerReaderFragment();
    }
    //endregion

    //region ////////////////////////////////////// LIFE-CYCLE ///////////////////////////////////////////////
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The layout choice and every later isAccessibilityMode branch depend on this single read.
        isAccessibilityMode = featureFlagLazy.getValue().isAccessibilityEnabled();
        int layoutResId = isAccessibilityMode
                ? R.layout.fragment_container_reader_accessibility
                : R.layout.fragment_container_reader;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(layoutResId, container, false);
        // Must run before any @BindView field is touched below. Otherwise those fields are still
        // null.
        ButterKnife.bind(this, rootView);
        // Without this, onCreateOptionsMenu is not called, and bookmarkMenuItem stays null.
        setHasOptionsMenu(true);

        // On phones the orientation lock is released. Tablets keep whatever orientation the
        // activity requested.
        if (!AppUtils.isTablet()) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // Creation order matters: the factory opens the reader, the reader loads content with the
        // host as its callback, and only then is its view added and given the gesture detector.
        readerViewFactory = new ReaderLauncher(requireContext());
        touchHandler = new TouchHandler(this, requireContext());
        mReaderTTSItemView.setContainerTTSPlayerView(this);
        // readerCallback was assigned in onAttach. The book id it returns chooses which content
        // the reader opens.
        readerView = readerViewFactory.openReader(requireContext(), readerCallback.getBook().getId());
        readerView.loadContent(readerCallback, this);
        mContainerFrameLayout.addView(readerView.getItemView());
        // Touches on the reader view go through TouchHandler, which also keeps the last
        // MotionEvent for getTouchEvent.
        readerView.setGestureDetector(new GestureDetector(activity, touchHandler));

        ReaderPresenter presenter = new ReaderPresenter(this, readerCallback);
        mNavigationBarView.setNavigationBarPresenter(presenter);

        // Both floating menus are built over the same reader state object that the ReaderView
        // exposes.
        selectedTextMenu = new FloatingMenuSelectedText(activity, readerView.getReaderState());
        addAnnotationMenu = new FloatingAddAnnotation(activity, readerView.getReaderState());

        mWidgetSelectedText.setReadiumView(this);

        // Completing the transition to starting_set refreshes the cover and background through
        // updateViewModeVisuals, except in accessibility mode. Reaching ending_set brings back the
        // toolbar shadow.
        mMotionToggle.setTransitionListener(new TransitionAdapter() {
            @Override
            public void onTransitionCompleted(MotionLayout motionLayoutArg, int currentId) {
                super.onTransitionCompleted(motionLayoutArg, currentId);
                if (!isAccessibilityMode && currentId == R.id.starting_set) {
                    updateViewModeVisuals();
                } else if (currentId == R.id.ending_set) {
                    toolbarShadow.setVisibility(View.VISIBLE);
                }
            }
        });

        mNavigationBarView.setListenerDialogs(this);

        // The next and previous buttons exist only in the accessibility layout. The toolbar is
        // shown after a post, so it waits until the view has been attached and laid out.
        if (isAccessibilityMode) {
            bindNavigationButtons(rootView);
            rootView.post(() -> restoreReadingLayout());
        }

        return rootView;
    }

    /**
     * findViewById may return null when a layout lacks the button. Only buttons actually found get
     * stored and receive click handlers.
     */
    private void bindNavigationButtons(View view) {
        AppCompatImageView next = view.findViewById(R.id.view_next);
        AppCompatImageView previous = view.findViewById(R.id.view_prev);
        if (next != null) {
            nextButton = next;
            next.setOnClickListener(clicked -> onNextClicked(clicked));
        }
        if (previous != null) {
            previousButton = previous;
            previous.setOnClickListener(clicked -> onPreviousClicked(clicked));
        }
    }

    private void onNextClicked(View view) {
        goToNextPage();
    }

    private void onPreviousClicked(View view) {
        goToPreviousPage();
    }

    /**
     * In reading or annotation mode it hides the loading cover and clears the motion background.
     * In loading mode it paints the cover with the theme colour. Edit mode changes nothing. Each
     * change is posted so it runs on the view's message queue.
     */
    private void updateViewModeVisuals() {
        ViewMode mode = getViewMode();
        if (mode == ViewMode.VIEW_MODE_READING || mode == ViewMode.VIEW_MODE_ANNOTATION) {
            mImageViewLoading.post(() -> hideImageViewLoading());
            mMotionToggle.post(() -> setMotionBackgroundTransparent());
        } else if (mode == ViewMode.VIEW_MODE_LOADING) {
            mImageViewLoading.post(() -> setLoadingBackground());
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host activity must implement ReaderHost; otherwise this cast throws
        // ClassCastException during attach.
        readerCallback = (ReaderHost) context;
    }

    @Override
    public void onDestroy() {
        // The flag is cleared so a stale pause cannot trigger the resume path. The TTS presenter
        // is released before the superclass tears down.
        isPaused = false;
        readerView.hideToolbar();
        mReaderTTSItemView.getPresenter().release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only if onPause() set isPaused since the last resume, so the menu and TTS panel are
        // restored once per pause.
        if (isPaused) {
            isPaused = false;
            readerView.showMenu();
            mReaderTTSItemView.resume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateReaderLayout();
    }

    /**
     * The branch depends on whether the host's book is FIXED_LAYOUT. It also runs on every
     * configuration change.
     */
    public void updateReaderLayout() {
        if (readerCallback.getBookFormat() != BookFormat.FIXED_LAYOUT) {
            readerView.goPreviousPage();
        } else {
            readerView.hideBookmarks();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the pause so that the next onResume restores the menu and TTS panel.
        isPaused = true;
        readerView.showSettings();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.readium_bookmark, menu);

        // Keeping the item lets later calls swap between the filled and outline bookmark icons and
        // tint them.
        bookmarkMenuItem = menu.findItem(R.id.ic_menu_bookmark);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // A bookmark tap is tracked in analytics before the ribbon toggles. Returning true stops
        // further handling of the item.
        if (menuItem.getItemId() == R.id.ic_menu_bookmark) {
            ((Analytics) KoinJavaComponent.get(Analytics.class)).trackEvent("READER_INSERT_BOOKMARK_FROM_PAGE");
            toggleBookmark();
            return true;
        }

        // Returning false leaves any other menu item to the activity or other fragments.
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show and hide events are ignored while the loading cover is up.
        if (!isNotLoading()) {
            return;
        }

        // On hide the shadow is removed and the motion layout is sent back to its start state. On
        // show the host is told, floating menus close, and the toolbar is refreshed.
        if (hidden) {
            hideToolbarShadow();
        } else {
            readerCallback.onReaderVisible();
            hideFloatingMenus();

            // The title and theme colours are applied only when getSupportActionBar() returns non-null.
            if (activity.getSupportActionBar() != null) {
                // The book title comes from the host, and the current theme colours are reapplied
                // to the action bar.
                activity.getSupportActionBar().setTitle(readerCallback.getBook().getTitle());
                applyThemeColors(readerTheme);
            }

            activity.refreshReaderToolbar();
        }
    }

    //endregion

    //region ////////////////////////////////////// VIEW ACTIONS  ///////////////////////////////////////////////

    //region ANNOTATIONS

    @Override
    public void onHighlightSelected(final String colorRgb, final int iconPrinText) {
        // Any open menus are closed before the highlight colour is passed to the reader.
        dismissReaderMenus();
        readerView.setHighlightColor(colorRgb, iconPrinText);
    }

    @Override
    public void onReaderSettingsOpen() {
        runOnUiThread(() -> dismissMenuIfShowing());
    }

    @Override
    public void saveAnnotation(String a, String b) {
        isNavigating = false;
        // An empty second argument falls back to the text last captured by onSelectedTextChanged.
        // For example, b = "" with selectedTextValue = "word" shows the menu with "word". Page
        // turns are unblocked first.
        addAnnotationMenu.show(requireContext(), a, b.equals("") ? selectedTextValue : b, readerTheme.getStyle());
        activity.refreshReaderToolbar();
        if (!isAccessibilityMode) {
            activity.hideReaderToolbar();
        }
    }

    //endregion

    //region BOOKMARKS

    private void showBookmarkIcon() {
        // A zero-duration animation jumps the ribbon to the show offset and makes it visible at
        // the start, so no slide is seen. The filled icon is then applied.
        mReadiumBookmark.animate()
                .translationY(bookmarkTranslationShow)
                .setDuration(ZERO)
                .withStartAction(this::showBookmarkVisible)
                .start();
        updateBookmarkIconForPage();
    }

    @Override
    public void onBookmarkShown() {
        runOnUiThread(() -> showBookmarkIcon());
    }

    @Override
    public void onBookmarkToggled() {
        toggleBookmark();
    }

    @Override
    public void onBookmarkHidden() {
        runOnUiThread(() -> hideBookmarkAnimated());
    }

    @Override
    public void addBookmark(String a, String b) {
        readerView.addBookmark(a, b);
    }

    //endregion

    //endregion

    //region // TTS ACTIONS //
    @Override
    public void onTtsStart() {
        runOnUiThread(() -> showTtsPanel());
    }

    @Override
    public void onTtsStateChanged(ThemeConfig themeConfig) {
        runOnUiThread(() -> showTtsPanelWithState(themeConfig));
    }

    public boolean isTtsShown() {
        return mReaderTTSItemView.isShown();
    }

    @Override
    public void onPlaybackStop() {
        // Menus are dismissed only when pendingInteractions is zero.
        readerView.closeContents();
        if (pendingInteractions == 0) {
            dismissReaderMenus();
        }
    }

    @Override
    public void onTtsSentencesLoaded(List<TtsSentence> sentences) {
        // A null list is ignored. Otherwise the navigation bar is disabled and the sentences go to
        // the TTS presenter.
        if (sentences != null) {
            setNavigationEnabled(false);
            mReaderTTSItemView.getPresenter().setSentences(sentences);
            if (mContainerFrameLayout != null) {
                String description = "";
                // Readable sentences are joined, each with a leading space. Readable "Hi." and
                // "Bye." give " Hi. Bye.", which becomes the frame's content description for
                // screen readers.
                for (TtsSentence sentence : sentences) {
                    if (sentence.isReadable()) {
                        description = description.concat(" ").concat(sentence.getText());
                    }
                }
                mContainerFrameLayout.setContentDescription(description);
            }
        }
    }

    //endregion

    //region ////////////////////////////////////// ADVANCE/RETURN PAGE ///////////////////////////////////////////////
    @Override
    public void goToPreviousPage() {
        // The page turns only in reading mode, with no open selection menu and no TTS panel. The
        // negative cover width sends the next loading slide-out to the left.
        if (getViewMode() == ViewMode.VIEW_MODE_READING && !isNavigating && !mReaderTTSItemView.isShown()) {
            readerView.showIndex();
            translationOffset = -mImageViewLoading.getWidth();
        } else if (mReaderTTSItemView.isShown()) {
            mReaderTTSItemView.hide();
        } else if (!isNavigating) {
            handleBack();
        }
    }

    @Override
    public void goToNextPage() {
        if (getViewMode() == ViewMode.VIEW_MODE_READING && !isNavigating && !mReaderTTSItemView.isShown()) {
            readerView.goNextPage();
            // A positive cover width makes the next loading slide-out move to the right. For
            // example, a width of 1080 gives an offset of 1080.
            translationOffset = mImageViewLoading.getWidth();
        } else if (mReaderTTSItemView.isShown()) {
            mReaderTTSItemView.hide();
        } else if (!isNavigating) {
            handleBack();
        }
    }

    @Override
    public void goToNextChapter() {
        readerView.onPageReady();
    }

    @Override
    public void goToPreviousChapter() {
        readerView.showBookmarks();
    }

    @Override
    public void goToAnchor(String a) {
        readerView.showError(a);
    }

    @Override
    public void goToLink(int a, String b) {
        readerView.highlightPage(a, b);
    }

    @Override
    public void openResource(Resource a, String b) {
        readerView.openNote(b, a);
    }

    //endregion

    //region ////////////////////////////////////// READER INTERACTION ///////////////////////////////////////////////
    private boolean isNotLoading() {
        return getViewMode() != ViewMode.VIEW_MODE_LOADING;
    }

    @Override
    public void onResumeReading() {
        // The first call waits DELAY_HIDE_LOADING_VIEW on a worker thread before finishing
        // loading. Later calls finish immediately.
        if (isFirstStart) {
            isFirstStart = false;
            new Thread(() -> delayedLoadingCheck()).start();
        } else {
            finishLoadingState();
        }
        // When the TTS panel is open, the reader is resumed only if the factory reports the
        // setting enabled.
        if (mReaderTTSItemView.isShown()) {
            refreshTtsMode();
        }
    }

    @Override
    public void dismissReaderMenus() {
        // While loading, nothing is closed, because closing would reset the reader under the
        // cover.
        if (getViewMode() != ViewMode.VIEW_MODE_LOADING) {
            runOnUiThread(() -> closeAnnotationMode());
        }
    }

    @Override
    public void handleBack() {
        // Order of checks: first a loading cover, then the one-shot skip set by onReadingStarted.
        // After that, edit or annotation mode resets the reader and reading mode opens the menu.
        if (!isNotLoading()) {
            return;
        }

        if (skipNextBack) {
            skipNextBack = false;
            return;
        }

        if (getViewMode() == ViewMode.VIEW_MODE_EDIT || getViewMode() == ViewMode.VIEW_MODE_ANNOTATION) {

            if (!isAccessibilityMode) {
                activity.hideReaderToolbar();
            }
            resetReader();

        } else if (getViewMode() == ViewMode.VIEW_MODE_READING) {
            showReaderMenu(true);
        }
    }

    public void showReaderMenu(boolean b) {
        // Passing true forces the menu open. With false it opens only when the TTS panel is
        // hidden.
        if (b || !mReaderTTSItemView.isShown()) {
            runOnUiThread(() -> resetMenusAndTheme());
        }

    }

    @Override
    public void hideFloatingMenus() {
        runOnUiThread(() -> restoreReadingView());
    }

    @Override
    public void onSearchResultPosition(SearchResult a, boolean b) {
        // Search coordinates arrive in dp and are converted to pixels. The y value is bottom minus
        // height, so for bottom 50 and height 20 the point passed on is 30 dp converted.
        int xPos = (int) AppUtils.dpToPx(a.getLeft(), requireContext());
        int yPos = (int) AppUtils.dpToPx(a.getBottom() - a.getHeight(), requireContext());
        runOnUiThread(() -> openPageAt(xPos, yPos, b));
    }

    //endregion

    //region // NAVIGATION BAR ACTIONS //

    private void showSearchResults() {
        mNavigationBarView.showSearchResults();
    }

    @Override
    public void restartReading() {
        dismissReaderMenus();
        isFirstStart = false;
        readerView.showSearch();
    }

    @Override
    public void onSearchAvailable() {

        // Search results are shown only when the factory reports the reader setting enabled.
        if (readerViewFactory.isReaderSettingEnabled()) {
            runOnUiThread(() -> showSearchResults());
        }

    }

    @Override
    public ReaderSettings getReaderSettings() {
        return readerCallback.getBook().getReaderSettings();
    }

    @Override
    public void setRightToLeft(boolean isRtl) {
        // The flag is stored before the UI update is queued, so updatePageInfo uses the new
        // direction for the next page change.
        isRightToLeft = isRtl;
        runOnUiThread(() -> applyReadingDirection(isRtl));
    }

    private void applyReadingDirection(boolean isRtl) {
        // Right-to-left also flips the navigation bar. The left-to-right path changes only the
        // reader.
        if (isRtl) {
            readerView.hideSettings();
            mNavigationBarView.enableRightToLeft();
        } else {
            readerView.showToolbar();
        }
    }

    @Override
    public void onNavigationVisibility(boolean refresh) {
        if (refresh) {
            runOnUiThread(() -> refreshNavigationBar());
        }
    }

    //endregion

    //region // SELECTED TEXT ACTIONS //
    @Override
    public void onReadingStarted(Resource a, int b, int c) {
        // The next back press is swallowed so it does not reset the selection being opened.
        // isNavigating then blocks page turns until the selection menu is cleared.
        skipNextBack = true;
        runOnUiThread(() -> openAnnotationAt(a, b, c));
        isNavigating = true;
    }

    @Override
    public void showSelectedTextResponse(TranslationResponse a) {
        mWidgetSelectedText.showTranslation(a);
    }

    @Override
    public void showSearchResult(DefinitionResponse a) {
        mWidgetSelectedText.showDefinition(a);
    }

    @Override
    public void resetTextSelection() {
        readerView.showSummary();
    }

    @Override
    public void clearSelectedText() {
        mWidgetSelectedText.clearSelection();
    }

    @Override
    public void showSearchSelection(TranslationResponse a) {
        mWidgetSelectedText.showSearchResult(a);
    }

    @Override
    public void openLink(String a, Resource b, String c) {
        readerView.openNote(a, b);
    }

    @Override
    public void hideSelectedTextWidget() {
        mWidgetSelectedText.hideContent();
    }

    @Override
    public void closeSelectedTextWidget() {
        mWidgetSelectedText.close();
    }

    @Override
    public SettingsListener getToolbarListener() {
        return this;
    }

    @Override
    public void refreshReaderView() {
        readerView.showLoading();
    }

    public void loadAnnotations(String a, Function1<? super List<AnnotationItem>, Unit> b) {
        // The callback is stored before the request, so onAnnotationsLoaded can deliver the
        // result. A later call replaces the earlier callback.
        selectedTextCallback = b;
        readerView.showTitle(a);
    }

    public void requestSelectedText(Boolean show) {
        // The selected text arrives through the script callback, and the flag decides whether the
        // widget expands or collapses.
        readerView.evaluateScript(text -> onSelectedTextChanged(show, text));
    }

    public void updateSelection(String a, String b) {
        readerView.openLink(a, b);
    }

    /**
     * The host activity must be a ReaderViewActivity for this cast to succeed.
     */
    @Override
    public void exitReader() {
        ((ReaderViewActivity) activity).closeWithSuccess();
    }

    @Override
    public void clearSearch() {
        readerView.resumeReading();
    }

    @Override
    public void copyToClipboard(String s) {
        // Copying happens only when the host allows it. Otherwise the text is dropped silently.
        if (readerCallback.isCopyEnabled()) {
            AppUtils.copyText(s);
        }
    }

    @Override
    public void onAnnotationsLoaded(List<AnnotationItem> annotationItems) {
        // Results that arrive before any loadAnnotations call are dropped.
        if (selectedTextCallback != null) {
            selectedTextCallback.invoke(annotationItems);
        }
    }

    //endregion

    //region UPDATES FROM PRESENTER
    @Override
    public ContainerReaderView.SelectedTextListener getContainerListener() {
        return this;
    }

    @Override
    public void refreshTtsMode() {
        if (readerViewFactory.isReaderSettingEnabled()) {
            readerView.onResume();
        }
    }

    public boolean isReadingMode() {
        // True only in accessibility mode and only while the loading cover is down.
        return (isAccessibilityMode && getViewMode() != ViewMode.VIEW_MODE_LOADING);
    }

    @Override
    public void onMediaPlayingChanged(boolean isPlaying) {
        runOnUiThread(() -> setMediaPlaying(isPlaying));
    }
    //endregion

    //region ////////////// UI LOADERS  //////////////
    @Override
    public void showLoadingView() {
        // The overlay is shown on the next frame through post, while the reader's progress call
        // runs right away.
        loadingView.post(this::showLoadingViewNow);
        readerView.showProgress();
    }

    private void showLoadingViewNow() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void setLoadingText(String s) {
        // The loading text is not set once the fragment has no activity.
        if (getActivity() != null) {
            mImageViewLoading.setLoadingText(s);
        }
    }

    @Override
    public void showSnackbar(String a) {
        // Without an attached view there is no anchor, so no snackbar is shown. Its dismissal
        // refreshes the cover and background for the current mode.
        if (getView() != null) {
            Snackbar.make(getView(), a, Snackbar.LENGTH_LONG)
                    .addCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar snackbar, int event) {
                            updateViewModeVisuals();
                        }

                        @Override
                        public void onShown(Snackbar snackbar) {

                        }
                    })
                    .show();

        }
    }

    public void showSearchHighlight(int a, int b) {
        runOnUiThread(() -> showSelectedTextRange(a, b));
        isNavigating = true;
    }

    public void showAnnotationsMenu(FontStyle a) {
        dismissReaderMenus();
        readerView.applyFontStyle(a);
    }

    @Override
    public void onLoadingError(String a) {
        readerCallback.onOpenBookError(a);
        Logger.log("ShowErrorReaderLoading", a);
    }

    //endregion

    //region ////////////////////////////////////// ESSENTIAL METHODS  ///////////////////////////////////////////////
    private void applyThemeColors(BookSettings settings) {
        // Each theme string goes through Color.parseColor, which throws IllegalArgumentException
        // for an unrecognised format.
        applyBookmarkTint(settings);
        setToolbarBackgroundColor(Color.parseColor(settings.getBackgroundColor()));
        setToolbarTextColor(Color.parseColor(settings.getTitleColor()));
        setToolbarIconColor(Color.parseColor(settings.getAccentColor()));
    }

    private void closeAnnotationMode() {
        if (!isAccessibilityMode) {
            activity.hideReaderToolbar();
        }
        resetReader();
        readerView.showNotes();
    }

    private void showToolbar() {
        mMotionToggle.transitionToStart();
    }
    //endregion

    //region ////////////////////////////////////// VIEW MODE ///////////////////////////////////////////////
    @Override
    public ViewMode getViewMode() {
        // Precedence: a loading cover wins, then an open annotation menu or selected-text widget,
        // then the motion state. With accessibility off and any state other than starting_set, the
        // mode is VIEW_MODE_EDIT.
        if (mImageViewLoading.isLoading()) {
            return ViewMode.VIEW_MODE_LOADING;
        } else if (addAnnotationMenu.isShowing() || mWidgetSelectedText.isShown()) {
            return ViewMode.VIEW_MODE_ANNOTATION;
        } else {
            int currentStateId = mMotionToggle.getCurrentState();
            if (currentStateId == R.id.starting_set) {
                return ViewMode.VIEW_MODE_READING;
            }

            // In accessibility mode no state maps to VIEW_MODE_EDIT, so handleBack never resets
            // the reader from edit mode there.
            return isAccessibilityMode ? ViewMode.VIEW_MODE_READING : ViewMode.VIEW_MODE_EDIT;
        }
    }

    @Override
    public MotionEvent getTouchEvent() {
        return touchHandler.getLastEvent();
    }

    private void restoreReadingView() {
        if (!isAccessibilityMode) {
            activity.hideReaderToolbar();
        }
        readerCallback.onMenusHidden();
    }

    public void hideToolbarShadow() {
        // In accessibility mode the shadow and the motion transition are left unchanged.
        if (!isAccessibilityMode) {
            toolbarShadow.setVisibility(View.GONE);
            mMotionToggle.post(this::showToolbar);
        }
    }

    public void updateOrientationAndLoading() {
        // On phones the orientation lock is released again here, and only while a context exists.
        if (getContext() != null && !AppUtils.isTablet()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // Only a loading state clears the motion background and starts the cover slide-out.
        if (getViewMode() == ViewMode.VIEW_MODE_LOADING) {
            mMotionToggle.post(this::clearMotionBackground);

            if (!isLoadingAnimating) {
                isLoadingAnimating = true;
                mImageViewLoading.post(this::animateLoadingViewOut);
            }
        }
    }

    // Slides the loading view out of the screen and hides it once the animation ends
    private void animateLoadingViewOut() {
        ViewPropertyAnimator animator = mImageViewLoading.animate();
        int offset = translationOffset;
        // A zero offset means no page turn set a direction, so the cover slides left by its own
        // width. When the animation ends, the cover is hidden and moved back to x 0 so it can show
        // again.
        animator.translationX(offset == 0 ? -mImageViewLoading.getWidth() : offset).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isLoadingAnimating = false;
                translationOffset = 0;
                mImageViewLoading.setVisibility(View.INVISIBLE);
                mImageViewLoading.setTranslationX(0.0F);
                super.onAnimationEnd(animation);
            }
        }).start();
    }
    //endregion

    //region ////////////////////////////////////// PAGE UPDATES  ///////////////////////////////////////////////

    @Override
    public void onPageInfoChanged(int current, int total, final int percentage) {
        runOnUiThread(() -> updatePageInfo(current, total, percentage));
    }

    @Override
    public void onPageChanged() {
        readerView.hideSearch();
    }

    //endregion

    //region ////////////////////////////////////// INTERFACES  ///////////////////////////////////////////////

    @Override
    public void showNoInternetError(int error) {
        resetReader();
        // With FeatureSwitch enabled, the caller's string resource is shown. Otherwise a fixed
        // no-connection message is used.
        showErrorMessage(FeatureSwitch.isEnabled() ? requireContext().getString(error) : getString(R.string.STRING_WIDGET_READER_MESSAGE_NO_INTERNET_CONNECTION));
    }

    @Override
    public void showStreamingSearchNotAvailable() {
        showMessage(R.string.READER_SEARCH_STREAMING_NOT_AVAILABLE);
    }

    @Override
    public void showSearchNotAvailable() {
        showMessage(R.string.READER_SEARCH_NOT_AVAILABLE);
    }

    @Override
    public void showSettingsInfo() {
        // The dialog's accept action is a no-op, so the dialog only informs the user.
        showDialog(R.string.MENU_SETTINGS_INFO_LABEL,
                R.string.ERROR_TTS_NOT_AVAILABLE,
                R.string.REUSABLE_KEY_ACCEPT,
                () -> doNothing());
    }
    //endregion

    //region ////////////////////////////////////// SETTERS, GETTERS  ///////////////////////////////////////////////
    @Override
    public BookSettings getReaderTheme() {
        return readerTheme;
    }

    @Override
    public void setNavigationEnabled(boolean enable) {
        mNavigationBarView.setNavigationEnabled(enable);
    }

    private void setMotionBackgroundTransparent() {
        if (getContext() != null) {
            mMotionToggle.setBackgroundColor(ColorUtils.getColor(requireContext(), R.color.transparent));
        }
    }

    private void setLoadingBackground() {
        RelativeLayout layout = mImageViewLoading;
        BookSettings theme = readerTheme;
        // Until a theme is set, the cover uses DEFAULT_COLOR.
        String colorValue = theme == null ? ContainerReaderFragment.DEFAULT_COLOR : theme.getBackgroundColor();
        layout.setBackgroundColor(Color.parseColor(colorValue));
    }

    private void refreshBookmarkIcon() {
        // Nothing happens before the options menu has been created.
        if (bookmarkMenuItem != null) {
            runOnUiThread(() -> setBookmarkOutlineIcon());
        }
    }

    private void setBookmarkOutlineIcon() {
        // The tint is applied again after setIcon because the colour filter was set on the
        // previous icon drawable.
        bookmarkMenuItem.setIcon(R.drawable.i_bookmark_header_24);
        applyBookmarkTint(readerTheme);
    }

    private void setMediaPlaying(boolean playing) {
        mNavigationBarView.setIsMediaPlaying(playing);
    }

    public void resetReader() {
        runOnUiThread(() -> resetReaderState());
    }

    private void resetReaderState() {
        hideToolbarShadow();
        dismissSelectedTextMenu();

        mWidgetSelectedText.hide();
        mNavigationBarView.hide();
        readerView.showSummary();
        readerView.hideIndex();

        // Runs after the widgets are hidden, so getViewMode sees the reduced state when it chooses
        // the visuals.
        updateViewModeVisuals();
        isSearchActive = false;
    }

    @Override
    public void setReaderTheme(final BookSettings theme) {
        // The theme is stored first. Visibility of page info and progress is posted, so it applies
        // after pending layout work.
        this.readerTheme = theme;
        readerView.setReadingTheme(theme);
        applyReaderTheme(theme);
        mContainerReaderPageInfo.post(() -> updatePageInfoVisibility(theme));
        mContainerReaderPageProgress.post(() -> updatePageProgressVisibility(theme));
    }

    @Override
    public void onReaderLoaded(BookSettings theme, String a, String b) {
        // The reader gets the theme and the two strings, the views are themed, the overlay hide is
        // scheduled, and setReaderTheme then stores and applies the theme again.
        this.readerTheme = theme;
        readerView.applyTheme(theme, a, b);
        applyReaderTheme(theme);
        // The loading overlay is hidden DELAY_HIDE_LOADING_VIEW (500 ms) after the settings are
        // applied.
        loadingView.postDelayed(this::hideLoadingView, DELAY_HIDE_LOADING_VIEW);
        setReaderTheme(theme);
    }

    @Override
    public void setZoomLevel(double a) {
        readerView.setBrightness(a);
    }

    @Override
    public void setHighlights(List<Annotation> a) {
        readerView.showChapters(a);
    }

    @Override
    public void setScrollProgress(double a) {
        dismissReaderMenus();
        readerView.setFontSize(a);
    }

    @Override
    public void setTtsLanguage(String language) {
        // A null or empty language falls back to the device locale's language.
        if (language == null || language.isEmpty()) {
            language = Locale.getDefault().getLanguage();
        }
        mReaderTTSItemView.getPresenter().setLanguage(language);
        // The widget receives at most the first two characters: "es-ES" becomes "es", while "en"
        // stays "en".
        String shortLang = language.length() > 2 ? language.substring(0, 2) : language;
        mWidgetSelectedText.setLanguage(shortLang);
    }

    @Override
    public ReaderView getReaderView() {
        return readerView;
    }

    public void reapplyTheme() {
        if (readerTheme != null) {
            applyThemeColors(readerTheme);
        }
    }
    //endregion

    //region ////////////////////////////////////// VISIBILITY IN UI  ///////////////////////////////////////////////

    private void resetMenusAndTheme() {
        mNavigationBarView.show();
        // The opaque background and the transition to the end state show the reader menu over the
        // page. Open floating menus are dismissed first.
        mMotionToggle.setBackgroundColor(ColorUtils.getColor(activity, R.color.color_02));
        if (selectedTextMenu.isShowing()) {
            selectedTextMenu.dismiss();
        }
        if (addAnnotationMenu.isShowing()) {
            addAnnotationMenu.dismiss();
        }
        reapplyTheme();
        mMotionToggle.transitionToEnd();
        restoreReadingLayout();
    }

    private void applyReaderTheme(BookSettings theme) {
        // Does nothing unless isAdded() returns true. Callers still store the theme beforehand.
        if (!isAdded()) {
            return;
        }

        mWidgetSelectedText.setReaderTheme(theme);
        mNavigationBarView.setReaderTheme(theme);

        applyThemeColors(theme);

        clProgressInfo.post(() -> applyProgressBackground(theme));
        mContainerReaderPageInfo.post(() -> applyPageInfoTextColor(theme));
        mContainerReaderPageProgress.post(() -> applyPageProgressTextColor(theme));
        mReadiumBookmark.setColorFilter(Color.parseColor(theme.getAccentColor()));

        // The divider and the shadow both take the style's divider colour, resolved against the
        // current context.
        viewDivider.setBackgroundColor(Color.parseColor(theme.getStyle().getDividerColor(requireContext())));
        toolbarShadow.setBackgroundColor(Color.parseColor(theme.getStyle().getDividerColor(requireContext())));

        applyNavigationButtonTheme(theme);
    }

    private void applyNavigationButtonTheme(BookSettings theme) {
        // Only buttons bound by bindNavigationButtons are themed, so in the standard layout this
        // does nothing.
        if (nextButton != null) {
            nextButton.setBackgroundDrawable(theme.getStyle().getButtonBackground(requireContext()));
            nextButton.setColorFilter(Color.parseColor(theme.getStyle().getButtonTint(requireContext())), PorterDuff.Mode.SRC_IN);
        }
        if (previousButton != null) {
            previousButton.setBackgroundDrawable(theme.getStyle().getButtonBackground(requireContext()));
            previousButton.setColorFilter(Color.parseColor(theme.getStyle().getButtonTint(requireContext())), PorterDuff.Mode.SRC_IN);
        }
    }

    private void applyProgressBackground(BookSettings theme) {
        clProgressInfo.setBackgroundColor(Color.parseColor(theme.getBackgroundColor()));
    }

    private void applyPageInfoTextColor(BookSettings theme) {
        mContainerReaderPageInfo.setTextColor(Color.parseColor(theme.getTextColor()));
    }

    private void applyPageProgressTextColor(BookSettings theme) {
        mContainerReaderPageProgress.setTextColor(Color.parseColor(theme.getTextColor()));
    }

    private void restoreReadingLayout() {
        activity.showReaderToolbar();
    }

    private void showSelectedTextRange(int selectedStart, int selectedEnd) {
        selectedTextMenu.showRange(selectedStart, selectedEnd);
    }

    private void openAnnotationAt(Resource a, int b, int c) {
        selectedTextMenu.showAt(a, b, c);
    }

    private void openPageAt(int a, int b, boolean c) {
        readerCallback.onTextSelectionStarted(a, b, c);
    }

    private void applyBookmarkTint(BookSettings theme) {
        // A null theme is skipped. Otherwise the tint is applied on the UI thread.
        if (theme != null) {
            runOnUiThread(() -> tintBookmarkIcon(theme));
        }
    }

    private void tintBookmarkIcon(BookSettings theme) {
        // The menu item may exist without an icon, in which case there is nothing to tint.
        if (bookmarkMenuItem != null && bookmarkMenuItem.getIcon() != null) {
            bookmarkMenuItem.getIcon().setColorFilter(Color.parseColor(theme.getIconColor()), PorterDuff.Mode.SRC_IN);
        }
    }

    private void updateBookmarkIconForPage() {
        if (bookmarkMenuItem != null) {
            runOnUiThread(() -> setBookmarkFilledIcon());
        }
    }

    private void setBookmarkFilledIcon() {
        bookmarkMenuItem.setIcon(R.drawable.i_bookmark_black_header_24);
        applyBookmarkTint(readerTheme);
    }


    private void showBookmarkVisible() {
        setBookmarkVisible(true);
    }

    private void setBookmarkVisible(boolean ready) {
        // In accessibility mode the ribbon's visibility is not changed.
        if (!isAccessibilityMode) {
            if (ready) {
                mReadiumBookmark.setVisibility(View.VISIBLE);
            } else {
                mReadiumBookmark.setVisibility(View.INVISIBLE);
            }
        }

    }

    private void showBookmarkStart() {
        setBookmarkVisible(true);
    }

    private void showBookmarkAnimated() {
        mReadiumBookmark.animate()
                .translationY(bookmarkTranslationShow)
                .setDuration(TIME_BOOKMARK)
                .start();
        // The reader is told about the new bookmark while the ribbon slides to its show offset.
        readerView.openContents();
        updateBookmarkIconForPage();
    }

    private void hideBookmark() {
        setBookmarkVisible(false);
    }

    private void hideBookmarkVisible() {
        setBookmarkVisible(false);
    }

    private void hideBookmarkIcon() {
        mReadiumBookmark.animate()
                .translationY(bookmarkTranslationHide)
                .setDuration(TIME_BOOKMARK)
                .withEndAction(this::hideBookmarkVisible)
                .start();
        // The reader is told to clear the selection and the outline icon is restored while the
        // ribbon slides away. It becomes invisible only when the slide ends.
        readerView.clearSelection();
        refreshBookmarkIcon();
    }

    private void showTtsPanel() {
        hideFloatingMenus();
        mReaderTTSItemView.show();
    }

    private void showTtsPanelWithState(final ThemeConfig themeConfig) {
        hideFloatingMenus();
        mReaderTTSItemView.showWithState(themeConfig);
    }

    private static void doNothing() {
    }

    private void clearMotionBackground() {
        mMotionToggle.setBackgroundColor(Color.TRANSPARENT);
    }

    private void updatePageInfoVisibility(BookSettings theme) {
        mContainerReaderPageInfo.setVisibility(
                theme.isPercentageMode() ? View.INVISIBLE : View.VISIBLE);
    }

    private void updatePageProgressVisibility(BookSettings theme) {
        mContainerReaderPageProgress.setVisibility(
                theme.isPercentageMode() ? View.VISIBLE : View.INVISIBLE);
    }

    // Runs on a background thread: waits before leaving the loading state
    private void delayedLoadingCheck() {
        // Sleeps only this worker thread. The UI thread keeps running until finishLoadingState is
        // posted back.
        SystemClock.sleep(ContainerReaderFragment.DELAY_HIDE_LOADING_VIEW);
        runOnUiThread(this::finishLoadingState);
    }

    private void finishLoadingState() {
        // Acts only if the cover is still loading, so a second call after the cover is gone does
        // nothing.
        if (getViewMode() == ViewMode.VIEW_MODE_LOADING) {
            updateOrientationAndLoading();
            hideFloatingMenus();
            // Accessibility mode opens the reader menu at once. The standard mode hides the shadow
            // and returns the motion layout to its start state.
            if (isAccessibilityMode) {
                showReaderMenu(true);
            } else {
                hideToolbarShadow();
            }
        }
    }

    private void hideBookmarkAnimated() {
        // Jumps the ribbon above its own top edge with zero duration, then hides it.
        mReadiumBookmark.animate()
                .translationY(-mReadiumBookmark.getHeight())
                .setDuration(ContainerReaderFragment.ZERO)
                .withEndAction(this::hideBookmark)
                .start();
        refreshBookmarkIcon();
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    private void hideImageViewLoading() {
        mImageViewLoading.setVisibility(View.INVISIBLE);
    }

    //endregion

    @OnLongClick(R.id.readium_bookmark)
    boolean onLongClick(final View view) {
        // Outside reading mode the long click is consumed. In reading mode false lets the view's
        // default handling go on.
        return getViewMode() != ViewMode.VIEW_MODE_READING;
    }

    //region ////////////////////////////////////// UI ELEMENTS ///////////////////////////////////////////////
    private void toggleBookmark() {

        // Both branches first animate the ribbon to translationY 0. A shown ribbon then slides to
        // the hide offset through hideBookmarkIcon. Any other ribbon is made visible and slides to
        // the show offset through showBookmarkAnimated, so the full toggle takes two TIME_BOOKMARK
        // slides.
        if (mReadiumBookmark.getTranslationY() == bookmarkTranslationShow) {
            mReadiumBookmark.animate()
                    .translationY(ContainerReaderFragment.ZERO)
                    .setDuration(ContainerReaderFragment.TIME_BOOKMARK)
                    .withEndAction(this::hideBookmarkIcon)
                    .start();
        } else {
            // This branch also covers the hide offset and any in-between position.
            mReadiumBookmark.animate()
                    .translationY(ContainerReaderFragment.ZERO)
                    .setDuration(ContainerReaderFragment.TIME_BOOKMARK)
                    .withStartAction(this::showBookmarkStart)
                    .withEndAction(this::showBookmarkAnimated)
                    .start();
        }
    }

    private void updatePageInfo(int index, int total, int progress) {
        // Nothing is updated, not even the navigation bar progress, while getContext() returns null.
        if (getContext() == null) {
            return;
        }

        // The first branch shows the page range and the percentage. With index 4 and total 10,
        // right-to-left gives 10 - 5 = 5 remaining pages, and left-to-right gives 6.
        if (!readerViewFactory.isReadiumRequired() || isRightToLeft) {
            int remainingPages = isRightToLeft ? total - (index + 1) : total - index;
            String rangeText = readerView.formatPageRange(index, remainingPages);
            mContainerReaderPageInfo.setText(rangeText);
            mContainerReaderPageProgress.setText(
                    DeviceUtils.localizeNumber(String.valueOf(progress).concat(" %"))
            );
        } else if (readerTheme != null && !readerTheme.isPercentageMode()) {
            // Page mode shows only the range of index and total.
            mContainerReaderPageInfo.setText(readerView.formatPageRange(index, total));
        } else {
            // Percentage mode localizes the number before appending " %", while the first branch
            // localizes the whole string, " %" included.
            mContainerReaderPageProgress.setText(
                    DeviceUtils.localizeNumber(String.valueOf(progress))
                            .concat(" %")
            );
        }

        // Runs in every branch, so the navigation bar progress stays in step whenever a context
        // exists.
        mNavigationBarView.setNavigationProgress(progress);
    }

    private void dismissMenuIfShowing() {
        if (selectedTextMenu.isShowing()) {
            dismissSelectedTextMenu();
        }
    }

    private void dismissSelectedTextMenu() {
        isNavigating = false;
        selectedTextMenu.clear();
    }

    private void onSelectedTextChanged(Boolean a, String b) {
        // The text is stored even when empty, so saveAnnotation's fallback always uses the latest
        // selection result.
        selectedTextValue = b;
        // The widget shows only non-empty text, and only when the resource flag allows it. The
        // boolean argument chooses expand or collapse.
        if (AppUtils.isNotEmpty(b) && showWidgetText) {
            mWidgetSelectedText.showSelectedText(b, readerTheme);
            if (a) {
                mWidgetSelectedText.expand();
            } else {
                mWidgetSelectedText.collapse();
            }
            // The comparison ignores case, so "Word" replacing "word" leaves lastSelectedText
            // unchanged.
            if (!b.equalsIgnoreCase(lastSelectedText)) {
                lastSelectedText = b;
            }
        } else if (mWidgetSelectedText.getVisibility() == View.VISIBLE) {
            // An empty selection hides the widget only if it is currently visible.
            mWidgetSelectedText.hide();
        }
    }

    private void refreshNavigationBar() {
        mNavigationBarView.refresh();
    }

    //endregion

}
