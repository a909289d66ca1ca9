// Stand-in for androidx.databinding's adapters library (databinding-adapters), which is not served
// here.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    /** Sets the view's background drawable (null clears it). */
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
