package gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;

/**
 * Taps on the page: on the outer quarters they turn the page (left back, right forward), in
 * the middle they show or hide the reader's menus.
 */
public class TapHandler extends GestureDetector.SimpleOnGestureListener {
    private static final float EDGE = 0.25f;

    protected final ContainerReaderView view;
    private final Context context;

    public TapHandler(ContainerReaderView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float width = context.getResources().getDisplayMetrics().widthPixels;
        if (e.getX() < width * EDGE) {
            view.goToPreviousPage();
        } else if (e.getX() > width * (1 - EDGE)) {
            view.goToNextPage();
        } else {
            view.handleBack();
        }
        return true;
    }
}
