/*
 * Locates a notification layout's views through one id table and exposes them as final fields. The
 * toolbar slot goes through ToggleItemView.bind instead of a plain cast. The dirty-flag long only
 * tracks pending work: invalidateAll sets bit 0x1 and schedules a rebind, and executeBindings
 * resets it to zero without writing any view. onFieldChange rejects every change, since no
 * observable fields are registered.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

/** Binding of view_notification_content: the toolbar, subject, date and content of a notification. */
public class ViewNotificationContentBinding extends ViewDataBinding {
  /**
   * Slots 1 to 4 each receive one view. mapBindings is asked for 5 slots so that index 4 fits.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.subject_text, 2);
    sViewsWithIds.put(R.id.date_text, 3);
    sViewsWithIds.put(R.id.content_text, 4);
  }
  public final ToggleItemView toolbarLayout;
  public final TextView subjectText;
  public final TextView dateText;
  public final TextView contentText;
  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
   * executeBindings clears it so hasPendingBindings reports false.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewNotificationContentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ViewNotificationContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Registers zero local fields, which is why onFieldChange has nothing to observe.
    super(bindingComponent, root, 0);
    this.toolbarLayout = ToggleItemView.bind((View) bindings[1]);
    this.subjectText = (TextView) bindings[2];
    this.dateText = (TextView) bindings[3];
    this.contentText = (TextView) bindings[4];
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
