/*
 * Binds a CatalogViewModel to the catalog layout. The view model's items LiveData is observed
 * through local field 0, and each change to it, like each setViewModel call, sets dirty bits and
 * requests a rebind. executeBindings re-registers the LiveData, creates a CatalogAdapter the first
 * time it has a view model, and submits the current item list to that adapter. All reads and
 * writes of the dirty bits are synchronized on the binding itself.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import databinding.CatalogBinding;
import es.velvitro.paulchartres.R;
import item.CatalogItem;
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel;
import velvitro.reader_kotlin.ui.catalog.views.CatalogAdapter;

/** The binding the mapper builds for fragment_catalog: the view model's sections fill the list. */
public class FragmentCatalogBinding extends CatalogBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.catalog_banner_container, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.progress, 3);
    sViewsWithIds.put(R.id.footer_divider, 4);
    sViewsWithIds.put(R.id.footer_link, 5);
  }

  // flag 0 (0x1): viewModel.items, flag 1 (0x2): viewModel, flag 2 (0x4): invalidate all
  private long mDirtyFlags = 0x4L;

  public FragmentCatalogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentCatalogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observable local fields, matching the single LiveData slot 0 used in
    // executeBindings.
    super(bindingComponent, root, 1, (FrameLayout) bindings[1], (RecyclerView) bindings[2],
        (ProgressBar) bindings[3], (View) bindings[4], (TextView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable CatalogViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Sets bit 0x2. executeBindings clears all bits without testing which ones were set, so any
      // bit leads to a full pass.
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning replaces any earlier bits with 0x4 alone. The value is nonzero either way, so a
      // rebind stays pending.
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
    // Only local field 0, the items LiveData, is registered. Returning true tells the base class a
    // rebind is needed; any other id returns false.
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Bits are cleared before binding, so a change that arrives during this pass sets them again
      // and schedules another pass.
      mDirtyFlags = 0;
    }
    CatalogViewModel viewModel = mViewModel;
    LiveData<List<CatalogItem>> items = viewModel != null ? viewModel.getItems() : null;
    // This runs even with a null view model: passing null drops the observer on the previous items
    // LiveData.
    updateLiveDataRegistration(0, items);
    if (viewModel == null) {
      return;
    }
    // Creates the adapter only when the list has no CatalogAdapter yet. Later rebinds reuse it and
    // only submit items.
    if (!(recyclerView.getAdapter() instanceof CatalogAdapter)) {
      recyclerView.setAdapter(new CatalogAdapter(viewModel));
    }
    List<CatalogItem> value = items != null ? items.getValue() : null;
    // If the LiveData has no value yet, nothing is submitted and the adapter keeps what it showed
    // before.
    if (value != null) {
      ((CatalogAdapter) recyclerView.getAdapter()).submit(value);
    }
  }
}
