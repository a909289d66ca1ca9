/*
 * Static lookups that pass a context and a resource id to ContextCompat and return its answer
 * unchanged; the class keeps no state.
 */
package util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/** Colours and drawables of the app's resources, resolved against the given context's theme. */
public final class ColorUtils {

    /**
     * Private so that the class is used only through its static methods.
     */
    private ColorUtils() {
    }

    @ColorInt
    public static int getColor(Context context, @ColorRes int color) {
        // Throws Resources.NotFoundException when the id names no colour.
        return ContextCompat.getColor(context, color);
    }

    @Nullable
    public static Drawable getDrawable(Context context, @DrawableRes int drawable) {
        // May return null, so callers check it before using the drawable.
        return ContextCompat.getDrawable(context, drawable);
    }
}
