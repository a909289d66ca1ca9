/*
 * Looks up the toolbar and the empty-message view through an id table and passes them to the
 * NotificationsEmptyBinding constructor, the toolbar after ToggleItemView.bind. Its dirty-flag
 * long only tracks whether a rebind is pending. The constructor's invalidateAll sets 0x1 and
 * schedules a rebind, and executeBindings resets the flag to 0 without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binding of view_notifications_empty. It has no binding expressions: it only finds its views. */
public class ViewNotificationsEmptyBinding extends NotificationsEmptyBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.notification_empty_toolbar, 1);
    sViewsWithIds.put(R.id.notification_empty_view, 2);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewNotificationsEmptyBinding(DataBindingComponent bindingComponent, View root) {
    // Requests 3 slots so that index 2, the highest in the id table, fits. Slot 0 is not covered
    // by the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ViewNotificationsEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, ToggleItemView.bind((View) bindings[1]), (TextView) bindings[2]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
