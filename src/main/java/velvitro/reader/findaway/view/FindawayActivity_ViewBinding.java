/*
 * Wires FindawayActivity to its layout. The constructor looks up each required view by id and
 * stores it in the matching package-visible activity field. It also attaches debounced click
 * listeners for the back and bookmark buttons and reads the chapter format string. unbind nulls
 * those fields, detaches both listeners and drops the button references. The field names and ids
 * here must stay in step with the activity's @BindView, @OnClick and @BindString declarations.
 */
package velvitro.reader.findaway.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.paulchartres.R;

import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;

/**
 * A binding to a Findaway activity.
 */
public class FindawayActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, so a second unbind throws.
     */
    private FindawayActivity target;

    /**
     * Kept so unbind can detach the listener; the same holds for showBookmarkView.
     */
    private View backButtonView;

    private View showBookmarkView;

    public FindawayActivity_ViewBinding(FindawayActivity target, View source) {

        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, so a
        // layout change surfaces here at bind time.
        target.horizontalGuideline = Utils.findRequiredViewAsType(source, R.id.horizontal_guideline, "field 'horizontalGuideline'", Guideline.class);
        target.infoThumbnail = Utils.findRequiredViewAsType(source, R.id.info_thumbnail, "field 'infoThumbnail'", ThumbnailImageView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.chapterName = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'chapterName'", TextView.class);
        target.playerContentController = Utils.findRequiredViewAsType(source, R.id.player_content_controller, "field 'playerContentController'", PlayerContentController.class);
        target.playerController = Utils.findRequiredViewAsType(source, R.id.player_controller, "field 'playerController'", PlayerController.class);
        target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", ConstraintLayout.class);
        target.exoOverlayView = Utils.findRequiredViewAsType(source, R.id.exo_overlay_view, "field 'exoOverlayView'", ExoPlayerMotionView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);

        this.backButtonView = Utils.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap triggers the
        // handler once.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                target.onBackButtonClick();
            }
        });
        this.showBookmarkView = Utils.findRequiredView(source, R.id.show_bookmark, "method 'showBookmarkButtonClick'");
        showBookmarkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                target.showBookmarkButtonClick(clickedView);
            }
        });

        // The string is read once at bind time from the source view's resources.
        target.chapterFormat = source.getContext().getResources().getString(R.string.STRING_CHAPTER_READ_FORMAT);

    }

    @Override
    public void unbind() {
        FindawayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.horizontalGuideline = null;
        target.infoThumbnail = null;
        target.titleName = null;
        target.chapterName = null;
        target.playerContentController = null;
        target.playerController = null;
        target.mediaController = null;
        target.exoOverlayView = null;
        target.loadingView = null;
        // Listeners are removed before the references are dropped, so the buttons stop calling
        // into the activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        showBookmarkView.setOnClickListener(null);
        showBookmarkView = null;
    }
}
