/*
 * Builds the tablet notification layout, hands its views to the shared base binding, and then
 * treats the two included layouts as child bindings. It observes nothing itself. Each call
 * (invalidate, pending check, lifecycle owner, execute) is passed on to the list and empty-view
 * children, and its own flag only records that a pass is due.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.paulchartres.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * Binding of layout-sw600dp/fragment_notification: the list, the empty view, the pane of the open
 * notification with its separator and blocker, and the loading view. The included layouts are
 * bound by the ids of their include tags; views that the layout lacks stay null.
 */
public class FragmentNotificationSw600Binding extends NotificationListBaseBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_blocker, 1);
    sViewsWithIds.put(R.id.loading_view, 2);
    sViewsWithIds.put(R.id.notification_content_container, 3);
    sViewsWithIds.put(R.id.notification_empty, 4);
    sViewsWithIds.put(R.id.notification_list_container, 5);
    sViewsWithIds.put(R.id.separator, 6);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentNotificationSw600Binding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentNotificationSw600Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes its arguments in this order: blocker, loading view, content pane, empty
    // binding, list binding, separator. Slots 4 and 5 are include roots, each wrapped in its own
    // child binding.
    super(bindingComponent, root, 0, (View) bindings[1], (NotTouchableLoadingView) bindings[2],
        (View) bindings[3], new ViewNotificationsEmptyBinding(bindingComponent, (View) bindings[4]),
        new ViewNotificationListBinding(bindingComponent, (View) bindings[5]), (View) bindings[6]);
    // These fields come from the base constructor, so the calls must follow super.
    setContainedBinding(this.notificationEmpty);
    setContainedBinding(this.notificationListContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    notificationListContainer.invalidateAll();
    notificationEmpty.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The list child is asked first; the empty child is asked only if the list has nothing
    // pending.
    return notificationListContainer.hasPendingBindings() || notificationEmpty.hasPendingBindings();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    notificationListContainer.setLifecycleOwner(lifecycleOwner);
    notificationEmpty.setLifecycleOwner(lifecycleOwner);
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
    // Both children are run on each pass, list first.
    executeBindingsOn(notificationListContainer);
    executeBindingsOn(notificationEmpty);
  }
}
