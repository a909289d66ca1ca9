package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import es.velvitro.paulchartres.R;

/**
 * Binding of the included toolbar layout (layout_toolbar): its root and its toolbar.
 */
public final class ToggleItemView {
    private final View root;
    public final Toolbar toolbar;

    private ToggleItemView(View root, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    public View getRoot() {
        return root;
    }

    public static ToggleItemView bind(View view) {
        return new ToggleItemView(view, view.findViewById(R.id.toolbar));
    }
}
