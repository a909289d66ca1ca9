/*
 * Binds ExoPlayerMotionView's annotated views and strings from the inflated layout and wires the
 * close icon to closeDialog. Required views are looked up by id and cast to each field's type, and
 * a missing one throws. The two list titles are read from resources at bind time. unbind clears
 * the view fields and the click listener, and a second call throws.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

public class ExoPlayerMotionView_ViewBinding implements Unbinder {
    private ExoPlayerMotionView target;

    private View imgCloseView;

    public ExoPlayerMotionView_ViewBinding(final ExoPlayerMotionView target,
                                           final View source) {
        this.target = target;

        target.containerRecyclerview = Utils.findRequiredViewAsType(source, R.id.container_recyclerview,
                "field 'containerRecyclerview'", LinearLayout.class);
        target.contentLabel = Utils.findRequiredViewAsType(source, R.id.content_label,
                "field 'contentLabel'", TextView.class);
        // The close icon is also kept as a plain View reference, so unbind can remove its listener
        // later.
        View view =
                Utils.findRequiredView(source, R.id.imgClose, "field " +
                        "'imgClose' and method 'closeDialog'");
        target.imgClose =
                Utils.castView(view, R.id.imgClose, "field 'imgClose'",
                        AppCompatImageView.class);
        imgCloseView = view;
        // Debouncing drops clicks that follow too closely on a previous one, so rapid taps close
        // the panel once.
        imgCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.closeDialog();
            }
        });
        target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_recycler_view,
                "field 'contentRecyclerView'", RecyclerView.class);
        target.motionView = Utils.findRequiredViewAsType(source, R.id.motion_view, "field 'motionView'",
                MotionLayout.class);
        target.noContainerView = Utils.findRequiredView(source, R.id.no_container_view,
                "field 'noContainerView'");
        // Strings are resolved through the inflated view's context, so they follow that context's
        // configuration, such as its locale.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.titleChapter = res.getString(R.string.PLAYER_CHAPTERS_LIST);
        target.titleBookmark = res.getString(R.string.PLAYER_MARKERS_LIST);
    }

    @Override
    public void unbind() {
        final ExoPlayerMotionView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerRecyclerview = null;
        target.contentLabel = null;
        target.imgClose = null;
        target.contentRecyclerView = null;
        target.motionView = null;
        // Only view references are cleared; the two title strings stay in place.
        target.noContainerView = null;

        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
