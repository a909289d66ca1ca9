/*
 * Holds the three views of a guest invitation row. They are found by id once, when the binding is
 * built. Nothing is bound to them, so the caller sets their text and the button's handling.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds item_invitations, a guest invitation: email, status and action. No variables. */
public class ItemInvitationsBinding extends PlainLayoutBinding {
  public final TextView email;
  public final TextView status;
  public final Button action;

  public ItemInvitationsBinding(DataBindingComponent bindingComponent, View root) {
    // The ids are listed in the order the private constructor reads them back, as entries 1, 2 and
    // 3. Reordering them here without changing the casts would put the wrong view in a field.
    this(bindingComponent, root, views(bindingComponent, root, R.id.email, R.id.status, R.id.action));
  }

  private ItemInvitationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.email = (TextView) bindings[1];
    this.status = (TextView) bindings[2];
    this.action = (Button) bindings[3];
  }
}
