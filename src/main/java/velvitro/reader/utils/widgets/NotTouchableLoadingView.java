package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A loading spinner over the screen. While it is shown it takes every touch, so the views under
 * it can't be used until the work ends.
 */
public class NotTouchableLoadingView extends FrameLayout {

    public NotTouchableLoadingView(Context context) {
        this(context, null);
    }

    public NotTouchableLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
