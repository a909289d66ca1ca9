/*
 * Clips an image view to the oval inscribed in its bounds (a circle only when the view is square),
 * with the picture center-cropped so it fills that oval.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The user's photo, drawn inside a circle.
 */
public class CircleUserPhoto extends AppCompatImageView {

    public CircleUserPhoto(Context context) {
        this(context, null);
    }

    public CircleUserPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this the oval outline only shapes the shadow and the square image is still drawn
        // in full.
        setClipToOutline(true);
    }
}
