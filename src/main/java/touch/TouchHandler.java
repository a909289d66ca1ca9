package touch;

import android.content.Context;
import android.view.MotionEvent;

import gesture.TapHandler;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;

/** Taps and swipes on the page: a swipe to the left turns forward, to the right back. */
public class TouchHandler extends TapHandler {
    private static final float MIN_SWIPE = 100f;

    private MotionEvent lastEvent;

    public TouchHandler(ContainerReaderView view, Context context) {
        super(view, context);
    }

    /** The last touch that started a gesture on the page. */
    public MotionEvent getLastEvent() {
        return lastEvent;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        lastEvent = MotionEvent.obtain(e);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        if (start == null) return false;
        float distance = end.getX() - start.getX();
        if (Math.abs(distance) < MIN_SWIPE || Math.abs(distance) < Math.abs(end.getY() - start.getY())) return false;
        if (distance < 0) view.goToNextPage();
        else view.goToPreviousPage();
        return true;
    }
}
