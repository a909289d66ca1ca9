package app.databinding2;

import android.view.View;
import android.widget.TextView;

import es.velvitro.paulchartres.R;

/**
 * Binding of the included empty-list message (layout_empty_state). Its one text view goes by two
 * names, as the screens call it: textState and messageText.
 */
public final class EmptyStateBinding {
    private final View root;
    public final TextView textState;
    public final TextView messageText;

    private EmptyStateBinding(View root) {
        this.root = root;
        this.messageText = root.findViewById(R.id.message_text);
        this.textState = messageText;
    }

    public View getRoot() {
        return root;
    }

    public static EmptyStateBinding bind(View view) {
        return new EmptyStateBinding(view);
    }
}
