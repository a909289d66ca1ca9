/*
 * Connects the bookshelf layout's views to a BookshelfViewModel. The public constructor maps the
 * views that have ids and hands them to the superclass. Each setViewModel or invalidateAll call
 * sets a single dirty flag and asks for a rebind. When the rebind runs, executeBindings gives the
 * list the view model's adapter and item animator, but only if the list does not already show that
 * adapter.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import databinding.BookshelfBinding;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel;

/** Binds fragment_bookshelf: the list shows the view model's loans adapter with its animator. */
public class FragmentBookshelfBinding extends BookshelfBinding {
  /**
   * Maps each layout id to its slot in the array that mapBindings fills. Slot 0 is the root, so
   * ids take slots 1 to 4 and the array size is 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.loading_view, 2);
    sViewsWithIds.put(R.id.empty_view, 3);
    sViewsWithIds.put(R.id.rv_list, 4);
  }
  /**
   * Starts true, so a rebind is reported as pending before the first pass.
   */
  private boolean dirty = true;

  public FragmentBookshelfBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentBookshelfBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0, ToggleItemView.bind((View) b[1]), (View) b[2],
        ViewEmptyListBinding.bind((View) b[3]), (RecyclerView) b[4]);
    ((View) b[0]).setTag(null);
    // Marks the binding dirty so the first rebind connects a view model that is already set.
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable BookshelfViewModel viewModel) {
    this.mViewModel = viewModel;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is read and written under the binding's own monitor, as it is in hasPendingBindings
    // and executeBindings.
    synchronized (this) { dirty = true; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return dirty; }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable local field is registered (0 passed to the superclass), so there is nothing to
    // react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { dirty = false; }
    BookshelfViewModel vm = mViewModel;
    // The reference comparison skips setting the same adapter again on later rebinds. A null view
    // model leaves the list as it was.
    if (vm != null && rvList.getAdapter() != vm.getAdapter()) {
      // The animator is set before the adapter, so it is in place when the adapter's items arrive.
      rvList.setItemAnimator(vm.getCustomAnimator());
      rvList.setAdapter(vm.getAdapter());
    }
  }
}
