package colors;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/** Colours of the app's resources as a view's tint wants them. */
public final class DrawableHelper {
    private DrawableHelper() {
    }

    public static ColorStateList getColorStateList(Context context, int colorRes) {
        return ContextCompat.getColorStateList(context, colorRes);
    }
}
