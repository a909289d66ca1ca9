/*
 * Binds the notification list screen, which has two included layouts, a list and an empty state,
 * plus a loading view. The binding has no expressions of its own. Its dirty bits only record that
 * an include changed or that a full refresh was asked for. executeBindings clears them and hands
 * control to each include in turn. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * forward to both includes, so the screen behaves as one unit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class NotificationListBinding extends NotificationListBaseBinding  {

  /**
   * The root, at index 0, includes the list layout at slot 1 and the empty layout at slot 2.
   */
  private static final IncludedLayouts sIncludes;

  /**
   * Only the loading view is found by id, at slot 3, which completes the four-slot array.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new IncludedLayouts(
        4);
    sIncludes.setIncludes(0,
        new String[] {"view_notification_list", "view_notifications_empty"},
        new int[] {1, 2},
        new int[] {es.velvitro.paulchartres.R.layout.view_notification_list, es.velvitro.paulchartres.R.layout.view_notifications_empty});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(es.velvitro.paulchartres.R.id.loading_view, 3);
  }
  private final ConstraintLayout rootLayout;

  public NotificationListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private NotificationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed slots: 0 for the list include and 1 for the empty include. The nulls are views
    // this layout does not provide.
    super(bindingComponent, root, 2
        , null, (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[3], null
        , (app.databinding2.NotificationsEmptyBinding) bindings[2], (app.databinding2.NotificationListViewBinding) bindings[1], null
        );
    // Kept here because the superclass constructor takes no root-layout argument.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registering both includes routes their rebind requests through this binding.
    setContainedBinding(this.notificationEmpty);
    setContainedBinding(this.notificationListContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit; bits 0x1 and 0x2 come only from the includes.
        mDirtyFlags = 0x4L;
    }
    notificationListContainer.invalidateAll();
    notificationEmpty.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending work if this binding or either include has any, checking this binding first.
    if (notificationListContainer.hasPendingBindings()) {
        return true;
    }
    if (notificationEmpty.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Without this, LiveData inside the includes would have no owner to observe with.
    notificationListContainer.setLifecycleOwner(lifecycleOwner);
    notificationEmpty.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludedList((NotificationListViewBinding) object, fieldId);
      case 1 :
        return onChangeIncludedEmpty((NotificationsEmptyBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludedList(NotificationListViewBinding IncludedList, int fieldId) {
    // A change to the whole object, fieldId 0, marks the list include; other property ids return
    // false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludedEmpty(NotificationsEmptyBinding IncludedEmpty, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Bits are cleared without being read, because both includes decide for themselves whether
      // they need to rebind.
      mDirtyFlags = 0;
    }
    // The list include is bound before the empty include.
    executeBindingsOn(notificationListContainer);
    executeBindingsOn(notificationEmpty);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): listView
    flag 1 (0x2L): emptyView
    flag 2 (0x4L): null
    flag mapping end*/
}
