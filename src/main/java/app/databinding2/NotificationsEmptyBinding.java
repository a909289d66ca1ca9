/*
 * Abstract base holding the empty notification view's toolbar binding and message. A subclass
 * supplies the views through the protected constructor, which passes the component, the root and
 * the number of observed field slots to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Holds the views of view_notifications_empty: its toolbar and message. */
public abstract class NotificationsEmptyBinding extends ViewDataBinding {
  public final ToggleItemView notificationEmptyToolbar;
  public final TextView notificationEmptyView;

  protected NotificationsEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleItemView notificationEmptyToolbar, TextView notificationEmptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationEmptyToolbar = notificationEmptyToolbar;
    this.notificationEmptyView = notificationEmptyView;
  }
}
