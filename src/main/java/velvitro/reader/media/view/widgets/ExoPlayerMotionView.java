/*
 * Provides a slide-in panel for the player screen that lists either chapters or bookmarks in one
 * RecyclerView and animates open and closed with a MotionLayout. show and hide post a transition
 * to the end or start state and tell the PanelVisibilityListener straight away, while isExpanded
 * only changes when a transition completes. Touching outside the list or tapping the close icon
 * collapses the panel. setMode switches between two color schemes, one for mode 1 and one for any
 * other value.
 */
package velvitro.reader.media.view.widgets;

import adapters.BookmarkAdapter;
import adapters.ChapterAdapter;

import analytics.Analytics;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import es.velvitro.paulchartres.R;

import settings.AppSettings;

import util.ColorUtils;

public class ExoPlayerMotionView extends ConstraintLayout {

    public interface PanelVisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    @BindString(R.string.PLAYER_CHAPTERS_LIST)
    String titleChapter;

    @BindString(R.string.PLAYER_MARKERS_LIST)
    String titleBookmark;

    @BindView(R.id.content_label)
    TextView contentLabel;

    @BindView(R.id.imgClose)
    AppCompatImageView imgClose;

    @BindView(R.id.container_recyclerview)
    LinearLayout containerRecyclerview;

    @BindView(R.id.content_recycler_view)
    RecyclerView contentRecyclerView;

    @BindView(R.id.motion_view)
    MotionLayout motionView;

    @BindView(R.id.no_container_view)
    View noContainerView;

    private ChapterAdapter chapterAdapter;

    private BookmarkAdapter bookmarkAdapter;

    /**
     * True only after a transition finishes in the ending_set state; while a transition runs it
     * still holds the previous result.
     */
    private boolean isExpanded;

    private PanelVisibilityListener listener;

    private Lazy<AppSettings> settingsProvider =
            KoinJavaComponent.inject(AppSettings.class);

    /**
     * 0 records the audio table-of-contents event in show; any other value records the video one.
     */
    private int mode = 0;

    public ExoPlayerMotionView(@NonNull final Context context,
                               @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_exo_chapters_view, this, true);
        ButterKnife.bind(this, view);

        motionView.setTransitionListener(new TransitionAdapter() {
            @Override
            public void onTransitionCompleted(final MotionLayout motionLayout, final int currentId) {
                super.onTransitionCompleted(motionLayout, currentId);
                // Reads the layout's current state, so a transition that ends anywhere other than
                // ending_set marks the panel collapsed.
                isExpanded = motionLayout.getCurrentState() == R.id.ending_set;
            }

        });
        noContainerView.setOnTouchListener(this::onNoContainerTouch);
        imgClose.setVisibility(settingsProvider.getValue().isCloseButtonEnabled() ? View.VISIBLE : View.GONE);
        setupRecycler();
    }

    private void setupRecycler() {
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Without an item animator, rows refresh without change animations.
        contentRecyclerView.setItemAnimator(null);
    }

    // Touching outside the panel closes it while expanded
    private boolean onNoContainerTouch(View v, MotionEvent motionEvent) {
        // The touch is consumed only while expanded; when collapsed it passes through to the views
        // beneath.
        if(isExpanded) {
            hide();
            return true;
        }
        return false;
    }

    /**
     * Posting defers the transition to the view's message queue; the listener is told false even
     * when the panel was already collapsed.
     */
    public void hide() {
        if(isExpanded) {
            motionView.post(this::collapseMotion);
        }
        if(listener != null) {
            listener.onVisibilityChanged(false);
        }
    }

    public void show() {

        Analytics analytics = KoinJavaComponent.get(Analytics.class);

        analytics.trackEvent(mode == 0 ? "EVENT_OPEN_AUDIO_TOC" :
                "EVENT_OPEN_VIDEO_TOC");
        // Skips the transition when already expanded, yet still logs the analytics event and
        // notifies the listener.
        if(!isExpanded) {
            motionView.post(this::expandMotion);
        }
        if(listener != null) {
            listener.onVisibilityChanged(true);
        }
    }

    /**
     * Chapters and bookmarks share one RecyclerView, so the adapter set last replaces the other on
     * screen while both stay stored for setMode.
     */
    public void setBookmarkAdapter(BookmarkAdapter adapter) {
        if(contentLabel != null) {
            contentLabel.setText(titleBookmark);
        }
        bookmarkAdapter = adapter;
        contentRecyclerView.setAdapter(bookmarkAdapter);
    }

    public void setChapterAdapter(ChapterAdapter adapter) {
        if(contentLabel != null) {
            contentLabel.setText(titleChapter);
        }
        chapterAdapter = adapter;
        contentRecyclerView.setAdapter(chapterAdapter);
    }

    /**
     * The mode reaches only adapters already set, so an adapter attached after this call keeps its
     * own mode until setMode runs again.
     */
    public void setMode(final int mode) {
        this.mode = mode;

        containerRecyclerview.setBackgroundColor(ColorUtils.getColor(getContext(),
                (mode == 1 ?
                        R.color.color_119 : R.color.color_02))
        );

        contentLabel.setTextColor(ColorUtils.getColor(getContext(),
                (mode == 1 ? R.color.color_video : R.color.text_color_default))
        );

        imgClose.setColorFilter(ColorUtils.getColor(getContext(),
                (mode == 1 ? R.color.color_video : R.color.text_color_default)),
                PorterDuff.Mode.SRC_IN);



        if(chapterAdapter != null) {
            chapterAdapter.setMode(mode);
        }
        if(bookmarkAdapter != null) {
            bookmarkAdapter.setMode(mode);
        }
    }

    @OnClick(R.id.imgClose)
    public void closeDialog() {
        hide();
    }

    private void collapseMotion() {
        motionView.transitionToStart();
    }

    private void expandMotion() {
        motionView.transitionToEnd();
    }

    public void setListener(PanelVisibilityListener listener) {
        this.listener = listener;
    }
}
