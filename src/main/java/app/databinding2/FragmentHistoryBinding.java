/*
 * Connects the history layout's views to a HistoryViewModel. The public constructor maps four
 * views that have ids, wrapping the toolbar and empty-list includes, and passes them to the
 * superclass. setViewModel and invalidateAll set one dirty flag under the binding's monitor and
 * request a rebind. executeBindings clears the flag and gives the paged list the view model's
 * adapter and animator when the list shows a different adapter.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.HistoryBinding;

import es.velvitro.paulchartres.R;

import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel;

/** Binds fragment_history: the list shows the view model's history adapter with its animator. */
public class FragmentHistoryBinding extends HistoryBinding {
  /**
   * Slot 0 is the root, so ids take slots 1 to 4 and the array passed to mapBindings holds 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.history_empty, 2);
    sViewsWithIds.put(R.id.progress_bar, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }
  /**
   * Starts true, so a pending rebind is reported before the first pass.
   */
  private boolean dirty = true;

  public FragmentHistoryBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
    // The toolbar and empty view are wrapped as include bindings before the superclass receives
    // them. The 0 means no observable local fields.
    super(bindingComponent, root, 0, ToggleItemView.bind((View) b[1]),
        ViewEmptyListBinding.bind((View) b[2]), (ProgressBar) b[3], (PaginationRecyclerView) b[4]);
    ((View) b[0]).setTag(null);
    // Marks the binding dirty so the first rebind connects a view model that is already set.
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable HistoryViewModel viewModel) {
    this.mViewModel = viewModel;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { dirty = true; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return dirty; }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { dirty = false; }
    HistoryViewModel vm = mViewModel;
    // The reference check avoids setting the same adapter again on each rebind. A null view model
    // leaves the list untouched.
    if (vm != null && recyclerView.getAdapter() != vm.getAdapter()) {
      // The animator is set first, so it is already in place when the adapter's items arrive.
      recyclerView.setItemAnimator(vm.getCustomAnimator());
      recyclerView.setAdapter(vm.getAdapter());
    }
  }
}
