/*
 * Exposes the layout root itself as the toolbar, casting it with no lookup. The binding component
 * is not used.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

/** Binds view_notifications_toolbar, the notifications toolbar. No variables. */
public class ViewNotificationsToolbarBinding extends PlainLayoutBinding {
  public final Toolbar notificationsToolbar;

  public ViewNotificationsToolbarBinding(DataBindingComponent bindingComponent, View root) {
    super(root);
    // A root that is not a Toolbar throws ClassCastException here.
    this.notificationsToolbar = (Toolbar) root;
  }
}
