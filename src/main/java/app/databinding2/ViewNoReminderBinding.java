/*
 * Finds the one message TextView of its layout and keeps a dirty-flag long that only records
 * whether a rebind is pending. The constructor maps views, tags the root, then calls
 * invalidateAll, which sets bit 0x1 and schedules a rebind. executeBindings later clears the flag
 * under the same lock and writes to no view, so hasPendingBindings turns false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

/** Binding of view_no_reminder, the message shown when there are no reminders. */
public class ViewNoReminderBinding extends ViewDataBinding {
  /**
   * Maps R.id.message to slot 1 of the array that mapBindings fills. The size 2 passed below must
   * exceed the highest slot used.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.message, 1);
  }
  public final TextView message;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewNoReminderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ViewNoReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.message = (TextView) bindings[1];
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
