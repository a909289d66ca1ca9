// Stand-in for androidx.databinding's adapters library (databinding-adapters), which is not served
// here.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /**
     * Sets the text only when it differs from what the view shows, so that a rebind with the same
     * value keeps the cursor and selection and fires no text watchers. Null counts as empty; styled
     * text counts as changed when its spans differ.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence shown = view.getText();
        if (text == null) {
            text = "";
        }
        boolean same = text instanceof Spanned ? text.equals(shown) : TextUtils.equals(text, shown);
        if (!same) {
            view.setText(text);
        }
    }
}
