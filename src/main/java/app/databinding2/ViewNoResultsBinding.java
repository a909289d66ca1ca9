package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import es.velvitro.paulchartres.R;

/** Views of view_no_results, the message a list shows when it has nothing to show. */
public final class ViewNoResultsBinding {
  @NonNull public final View root;
  @NonNull public final TextView textTitle;

  private ViewNoResultsBinding(@NonNull View root, @NonNull TextView textTitle) {
    this.root = root;
    this.textTitle = textTitle;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewNoResultsBinding bind(@NonNull View root) {
    return new ViewNoResultsBinding(root, root.findViewById(R.id.text_title));
  }
}
