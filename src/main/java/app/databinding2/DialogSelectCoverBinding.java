/*
 * Binds the cover picker to a SelectCoverViewModel. The cancel and accept buttons call the model.
 * The model's covers LiveData is observed in local field 0 and fills the selector grid. There are
 * three dirty bits: 0x1 when the covers change, 0x2 when a model is set and 0x4 on invalidateAll.
 * executeBindings takes them all at once under the lock and runs only the parts each bit touches.
 * LiveData changes reach the binding only while a lifecycle owner is set on it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import java.util.List;

import es.velvitro.paulchartres.R;
import lists.CoverSelectorView;
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi;
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel;

/** Binds the cover picker: the records of the list into the grid, the buttons to the view model. */
public class DialogSelectCoverBinding extends FragmentSelectCoverBinding {
  /**
   * The root container takes slot 0, then the selector, cancel and accept buttons take slots 1 to
   * 3, making four slots in all.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cover_selector, 1);
    sViewsWithIds.put(R.id.cancel_button, 2);
    sViewsWithIds.put(R.id.accept_button, 3);
  }

  public DialogSelectCoverBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private DialogSelectCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the covers LiveData, which is registered in slot 0 during executeBindings.
    super(bindingComponent, root, 1, (LinearLayout) bindings[0], (CoverSelectorView) bindings[1],
        (Button) bindings[2], (Button) bindings[3]);
    coverContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(SelectCoverViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      // OR-ed in, so it keeps any pending covers or invalidateAll bit.
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
    // LiveData changes arrive with field id 0, and local field 0 is the covers. Any other change
    // returns false and schedules nothing.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SelectCoverViewModel viewModel = mViewModel;
    // The mask 0x6 means a new model or invalidateAll. A covers-only change (0x1) leaves the
    // listeners as they are.
    if ((dirtyFlags & 0x6L) != 0) {
      cancelButton.setOnClickListener(viewModel != null ? v -> viewModel.onCancel() : null);
      acceptButton.setOnClickListener(viewModel != null ? v -> viewModel.onAccept() : null);
    }
    // The mask 0x7 includes the covers bit. For example, when covers emits, the flags are 0x1, 0x1
    // & 0x7 = 1, and only this block runs.
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<List<UserListItemUi>> covers = viewModel != null ? viewModel.getCovers() : null;
      // Re-registers on every pass, moving observation to the current model's LiveData. A null
      // model or null LiveData leaves nothing observed.
      updateLiveDataRegistration(0, covers);
      List<UserListItemUi> items = covers != null ? covers.getValue() : null;
      // A null list skips setItems, so the grid keeps its previous items instead of being emptied.
      if (items != null) coverSelector.setItems(items);
    }
  }

  /**
   * This initializer runs once the superclass constructor returns. The constructor's invalidateAll
   * then replaces it with 0x4, which still triggers both blocks.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
