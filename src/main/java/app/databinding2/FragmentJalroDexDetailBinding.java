/*
 * Keeps the record list and the empty view in step with two LiveData values of the view model.
 * Setting the model, invalidating, or a LiveData change each sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings then takes and clears the bits under the lock and rebinds only the
 * views whose bits are set, re-registering the LiveData slots on each pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import java.util.List;

import es.velvitro.paulchartres.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.authors.viewmodels.JalroDexDetailViewModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

/** Binds the followed authors into the list, or shows the empty view when there are none. */
public class FragmentJalroDexDetailBinding extends JalroDexDetailBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.record_list_view, 2);
    sViewsWithIds.put(R.id.empty_view, 3);
    sViewsWithIds.put(R.id.loading_view, 4);
  }

  public FragmentJalroDexDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentJalroDexDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed slots: slot 0 for the records and slot 1 for the empty
    // view's visibility.
    super(bindingComponent, root, 2, ToggleItemView.bind((View) bindings[1]),
        (RecyclerRecordsView) bindings[2], (TextView) bindings[3], (NotTouchableLoadingView) bindings[4]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(JalroDexDetailViewModel viewModel) {
    mViewModel = viewModel;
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
    // fieldId 0 is the whole-value change that a LiveData observer reports. Only slots 0 and 1
    // exist, so anything else is ignored.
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
    JalroDexDetailViewModel vm = mViewModel;
    // 0xd covers records (0x1), model (0x4) and everything (0x8). Example: a new records value
    // sets only 0x1, so this block runs and the empty-view block (mask 0xe) does not.
    if ((dirtyFlags & 0xdL) != 0) {
      LiveData<List<RecordAdapterModel>> records = vm != null ? vm.getRecords() : null;
      updateLiveDataRegistration(0, records);
      List<RecordAdapterModel> items = records != null ? records.getValue() : null;
      // A null value leaves the list showing what it already had.
      if (items != null) recordListView.setRecordItems(items);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      LiveData<Integer> empty = vm != null ? vm.getVisibilityEmpty() : null;
      updateLiveDataRegistration(1, empty);
      Integer visibility = empty != null ? empty.getValue() : null;
      // A missing model or a missing value hides the empty view.
      emptyView.root.setVisibility(visibility != null ? visibility : View.GONE);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
