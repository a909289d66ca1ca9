/*
 * Binds a HoldsViewModel to the holds layout. The constructor maps six views that have ids,
 * wrapping the toolbar and empty-layout includes, then invalidates. A single dirty flag, read and
 * written under the binding's monitor, tracks whether a rebind is due; setViewModel and
 * invalidateAll set it and request one. executeBindings clears the flag, sets the model's adapter
 * when the list shows a different one, and rewires both buttons to the current model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel;

/**
 * Binds fragment_holds: the list shows the view model's holds adapter, and the two buttons ask
 * the view model to cancel every hold or to open the holds settings.
 */
public class FragmentHoldsBinding extends ViewDataBinding {
  /**
   * Slot 0 is the root, so six ids take slots 1 to 6 and mapBindings is asked for 7.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.empty_layout, 3);
    sViewsWithIds.put(R.id.loading, 4);
    sViewsWithIds.put(R.id.cancel_all_button, 5);
    sViewsWithIds.put(R.id.subscription_button, 6);
  }

  public final ToggleItemView toolbarLayout;
  public final RecyclerView recyclerView;
  public final ViewEmptyListBinding emptyLayout;
  public final ProgressBar loading;
  public final Button cancelAllButton;
  public final Button subscriptionButton;
  @Nullable protected HoldsViewModel mViewModel;
  /**
   * True until the first executeBindings. onFieldChange never sets it, because no observable is
   * registered.
   */
  private boolean dirty = true;

  public FragmentHoldsBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentHoldsBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
    // 0 observable local fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0);
    toolbarLayout = ToggleItemView.bind((View) b[1]);
    recyclerView = (RecyclerView) b[2];
    emptyLayout = ViewEmptyListBinding.bind((View) b[3]);
    loading = (ProgressBar) b[4];
    cancelAllButton = (Button) b[5];
    subscriptionButton = (Button) b[6];
    ((View) b[0]).setTag(null);
    // Marks the binding dirty so the first rebind wires the model once it is set.
    invalidateAll();
  }

  public static FragmentHoldsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes no binding component on this path.
    return new FragmentHoldsBinding(null, inflater.inflate(R.layout.fragment_holds, root, attachToRoot));
  }

  @Nullable
  public HoldsViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable HoldsViewModel viewModel) {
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { dirty = false; }
    // Copied to a final local so the click lambdas capture this model rather than the field, which
    // a later setViewModel replaces.
    final HoldsViewModel vm = mViewModel;
    // With no model, the earlier adapter and listeners stay in place.
    if (vm == null) {
      return;
    }
    // Sets the adapter only when the list shows a different one, so repeated rebinds keep the
    // current adapter.
    if (recyclerView.getAdapter() != vm.getAdapter()) {
      recyclerView.setAdapter(vm.getAdapter());
    }
    // Both listeners are replaced on every rebind that has a model, so a tap always reaches the
    // model bound last.
    cancelAllButton.setOnClickListener(v -> vm.requestCancelAll());
    subscriptionButton.setOnClickListener(v -> vm.openSubscription());
  }
}
