package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import es.velvitro.paulchartres.R;

/** Views of layout_empty_guests, the message of the guest list when it has nobody in it. */
public final class LayoutEmptyStateBinding {
  @NonNull public final View root;
  @NonNull public final TextView message;

  private LayoutEmptyStateBinding(@NonNull View root, @NonNull TextView message) {
    this.root = root;
    this.message = message;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutEmptyStateBinding bind(@NonNull View root) {
    return new LayoutEmptyStateBinding(root, root.findViewById(R.id.emptyMessage));
  }
}
