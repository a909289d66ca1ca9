/*
 * Binds the empty notification message. views() maps its single id to slot 1 after the root at 0,
 * and the private constructor casts that slot. With no variables, every rebind hook in
 * PlainLayoutBinding does nothing.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds view_empty_notification, the message of an empty notification list. No variables. */
public class ViewEmptyNotificationBinding extends PlainLayoutBinding {
  public final TextView emptyNotificationMessage;

  public ViewEmptyNotificationBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.empty_notification_message));
  }

  private ViewEmptyNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.emptyNotificationMessage = (TextView) bindings[1];
  }
}
