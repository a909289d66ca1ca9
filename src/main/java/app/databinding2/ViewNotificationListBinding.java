/*
 * Hands five looked-up views to the NotificationListViewBinding constructor, the toolbar wrapped
 * by ToggleItemView.bind, and then attaches the view model's adapter to the recycler view.
 * setViewModel, invalidateAll and executeBindings share one dirty-flag long, always touched under
 * synchronized(this). executeBindings copies and clears the flags in one locked step before
 * reading the view model. A change that arrives meanwhile therefore sets new bits for the next
 * pass instead of being lost.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel;
import velvitro.reader_kotlin.ui.notification.views.CheckMarkView;

/** Binding of view_notification_list: the list shows the view model's adapter. */
public class ViewNotificationListBinding extends NotificationListViewBinding {
  /**
   * The slot numbers here are the indices the private constructor reads: 1 is the check mark view,
   * 2 the recycler, 3 and 4 plain views, and 5 the toolbar.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.notification_list_base, 1);
    sViewsWithIds.put(R.id.notification_recycler_view, 2);
    sViewsWithIds.put(R.id.selected_all, 3);
    sViewsWithIds.put(R.id.separator_selected_all, 4);
    sViewsWithIds.put(R.id.toolbar_layout, 5);
  }

  public ViewNotificationListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ViewNotificationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CheckMarkView) bindings[1], (RecyclerView) bindings[2],
        (View) bindings[3], (View) bindings[4], ToggleItemView.bind((View) bindings[5]));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(NotificationViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x1 marks a new view model and invalidateAll uses 0x2. executeBindings tests both bits
      // through the mask 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NotificationViewModel viewModel = mViewModel;
    // After construction the flags are 0x2, and with no view model nothing is set. Once
    // setViewModel adds 0x1 the mask matches, and the adapter is set only if the recycler does not
    // already hold that same instance.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null
        && notificationRecyclerView.getAdapter() != viewModel.getAdapter()) {
      notificationRecyclerView.setAdapter(viewModel.getAdapter());
    }
  }

  /**
   * This initialiser runs when the superclass constructor returns, before invalidateAll assigns
   * 0x2, even though the field sits below the methods.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
