package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import es.velvitro.paulchartres.R;

/** Views of layout_toolbar, the toolbar that screens include at their top. */
public final class LayoutToolbarBinding {
  @NonNull public final View root;
  @NonNull public final Toolbar toolbar;

  private LayoutToolbarBinding(@NonNull View root, @NonNull Toolbar toolbar) {
    this.root = root;
    this.toolbar = toolbar;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View root) {
    return new LayoutToolbarBinding(root, root.findViewById(R.id.toolbar));
  }
}
