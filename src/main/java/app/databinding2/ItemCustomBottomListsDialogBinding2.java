/*
 * Shows one list of the add-to-list sheet from ItemCustomBottomListsDialogViewModel, watching its
 * list name and its check visibility as two LiveData slots. The dirty bits are 0x1 for a name
 * change, 0x2 for a check change, 0x4 for a new view model and 0x8 for a full rebind from
 * invalidateAll. executeBindings takes and clears them under the lock and redraws only the
 * affected view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel;

/** Binds item_custom_bottom_lists_dialog, one list of the "add to list" sheet: its name and check. */
public class ItemCustomBottomListsDialogBinding2 extends ItemCustomBottomListsDialogBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.label, 2);
  }

  public ItemCustomBottomListsDialogBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemCustomBottomListsDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: slot 0 holds the name LiveData and slot 1 the check LiveData.
    super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[1],
        (AppCompatTextView) bindings[2]);
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(ItemCustomBottomListsDialogViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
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
    // Sub-property changes and unknown slots are refused, so no rebind is requested for them.
    if (fieldId != 0 || localFieldId > 1) return false;
    synchronized (this) {
      mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemCustomBottomListsDialogViewModel vm = viewModel;
    // Example: the check LiveData emits, and onFieldChange sets 0x2. Then 0x2 & 0xd is 0, so the
    // label is left alone, while 0x2 & 0xe is 0x2, so the icon is updated.
    if ((dirtyFlags & 0xdL) != 0) {
      LiveData<String> name = vm != null ? vm.getListName() : null;
      updateLiveDataRegistration(0, name);
      TextViewBindingAdapter.setText(label, name != null ? name.getValue() : null);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      LiveData<Integer> checked = vm != null ? vm.getVisibilityChecked() : null;
      updateLiveDataRegistration(1, checked);
      Integer visibility = checked != null ? checked.getValue() : null;
      // Until the check value exists, the icon stays hidden.
      icon.setVisibility(visibility != null ? visibility : View.GONE);
    }
  }

  /**
   * The constructor's invalidateAll replaces this all-ones start with 0x8 before any binding runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
