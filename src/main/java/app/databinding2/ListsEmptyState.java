/*
 * Wraps an already inflated empty-state view. bind() only constructs the holder, whose constructor
 * looks up the message and the action button under the root once and keeps them in final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import es.velvitro.paulchartres.R;

/** Views of view_lists_empty_state, the empty state that the list screens include. */
public final class ListsEmptyState {
  public final View root;
  public final TextView txtEmptyStateMessage;
  public final Button btnAction;

  private ListsEmptyState(View root) {
    this.root = root;
    this.txtEmptyStateMessage = root.findViewById(R.id.txt_empty_state_message);
    this.btnAction = root.findViewById(R.id.btn_action);
  }

  public View getRoot() {
    return root;
  }

  public static ListsEmptyState bind(View root) {
    return new ListsEmptyState(root);
  }
}
