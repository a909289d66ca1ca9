/*
 * Binds the reminder list to a ReminderViewModel and owns a nested ViewNoReminderBinding for the
 * empty view. setVm sets bit 1 and invalidateAll sets bit 2; executeBindings takes and clears the
 * flags, sets the view model's adapter on the list when either bit is set, then runs the nested
 * binding. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the nested
 * binding so it follows this one. The large-screen binding reuses this class unchanged.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel;

/** Binding of fragment_settings_reminder: the list shows the view model's adapter. */
public class FragmentSettingsReminderBinding extends ReminderBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.add_button, 1);
    sViewsWithIds.put(R.id.empty_view, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.toolbar_layout, 4);
  }
  /**
   * Every bit set as a start value; invalidateAll in the constructor replaces it with 2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSettingsReminderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentSettingsReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The empty-view slot's view is wrapped in a new ViewNoReminderBinding built with the same
    // component.
    super(bindingComponent, root, 0, (View) bindings[1],
        new ViewNoReminderBinding(bindingComponent, (View) bindings[2]), (RecyclerView) bindings[3],
        ToggleItemView.bind((View) bindings[4]));
    // Registering it as contained makes the base class treat the nested binding as part of this
    // one.
    setContainedBinding(this.emptyView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setVm(ReminderViewModel vm) {
    this.mVm = vm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so a pending bit 1 is dropped; bit 2 alone still passes the 0x3
      // mask in executeBindings.
      mDirtyFlags = 0x2L;
    }
    emptyView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Still pending when only the nested binding has work.
    return emptyView.hasPendingBindings();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The nested binding gets the same owner so anything it observes follows the same lifecycle.
    emptyView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copied and cleared under the lock, so bits set during this pass stay for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ReminderViewModel vm = mVm;
    // Example: setVm sets bit 1 and the mask passes; if the list's adapter differs from the view
    // model's, it is replaced, while a null view model leaves the list's adapter untouched.
    if ((dirtyFlags & 0x3L) != 0 && vm != null && recyclerView.getAdapter() != vm.getAdapter()) {
      recyclerView.setAdapter(vm.getAdapter());
    }
    // Runs the nested binding's pending bindings within this pass.
    executeBindingsOn(emptyView);
  }
}
