/*
 * Wraps an inflated empty-list view whose root must be a ConstraintLayout. bind() builds the
 * holder, which looks up the message and the search button once.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.paulchartres.R;

/** Views of view_empty_list, the empty state of the bookshelf, holds and history lists. */
public final class ViewEmptyListBinding {
  @NonNull public final View root;
  @NonNull public final ConstraintLayout constraintBrowse;
  @NonNull public final TextView emptyText;
  @NonNull public final Button searchButton;

  private ViewEmptyListBinding(@NonNull View root) {
    this.root = root;
    // The root itself is the constraint layout, so a root of another type fails here with
    // ClassCastException.
    this.constraintBrowse = (ConstraintLayout) root;
    this.emptyText = root.findViewById(R.id.empty_text);
    this.searchButton = root.findViewById(R.id.search_button);
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewEmptyListBinding bind(@NonNull View root) {
    return new ViewEmptyListBinding(root);
  }
}
