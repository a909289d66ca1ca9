/*
 * Binds the add-to-list sheet to a CustomBottomListsDialogViewModel. On each bind the list gets
 * the model's adapter, and the create-list button gets a listener that calls onClickCreateList.
 * Dirty bits build up under the instance lock: 0x1 when a model is set and 0x2 on invalidateAll.
 * executeBindings takes and clears all of them at once, so a change made during a bind waits for
 * the next bind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel;

/** Binds the "add to list" sheet: the lists adapter of the view model and its create-list button. */
public class CustomBottomListsDialogBinding extends UserListsBottomSheetBinding {
  /**
   * The root takes slot 0. The close button, list and create button take slots 1 to 3, which gives
   * the 4 slots passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.create_list_button, 3);
  }

  public CustomBottomListsDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private CustomBottomListsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageButton) bindings[1], (RecyclerView) bindings[2], (Button) bindings[3]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(CustomBottomListsDialogViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      // OR-ed in, so a pending invalidateAll bit survives a model change.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned rather than OR-ed, and 0x2 alone is still enough to refresh both views.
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
    CustomBottomListsDialogViewModel viewModel = mViewModel;
    // The mask 0x3 covers both bits. For example, with 0x1 after setViewModel, 0x1 & 0x3 = 1, and
    // both views are rebound. With a null model, both the adapter and the listener are cleared.
    if ((dirtyFlags & 0x3L) != 0) {
      recyclerView.setAdapter(viewModel != null ? viewModel.getAdapter() : null);
      // The lambda captures this pass's model, so a click calls the model that was bound at this
      // pass until the next executeBindings replaces the listener.
      createListButton.setOnClickListener(viewModel != null ? v -> viewModel.onClickCreateList() : null);
    }
  }

  /**
   * This initializer runs once the superclass constructor returns. The invalidateAll in the
   * constructor then narrows the value to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
