/*
 * Connects the suggestion list and the add button to a PurchaseSuggestionsViewModel. The click
 * listener is set once and reads the current model at click time. setViewModel, invalidateAll and
 * changes of the suggestions LiveData set dirty bits and request a rebind. executeBindings ignores
 * which bits are set: each pass re-registers the LiveData, makes sure the list has a suggestions
 * adapter, and submits the current value.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import es.velvitro.paulchartres.R;
import suggestions.PurchaseSuggestionResponse;
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel;
import velvitro.reader_kotlin.ui.purchaseSuggestions.views.PurchaseSuggestionsAdapter;

/**
 * The binding the mapper builds for fragment_purchase_suggest: the view model's suggestions fill
 * the list, and the add button asks it for a new suggestion.
 */
public class FragmentPurchaseSuggestBinding extends FragmentPurchaseSuggestionsBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.oct_disconnect, 1);
    sViewsWithIds.put(R.id.p_suggestions_list, 2);
    sViewsWithIds.put(R.id.view_no_results, 3);
    sViewsWithIds.put(R.id.loading_indicator, 4);
    sViewsWithIds.put(R.id.fl_no_connection, 5);
    sViewsWithIds.put(R.id.add_suggestion_button, 6);
  }

  // flag 0 (0x1): viewModel.suggestions, flag 1 (0x2): viewModel, flag 2 (0x4): invalidate all
  private long mDirtyFlags = 0x4L;

  public FragmentPurchaseSuggestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentPurchaseSuggestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed slot, used for the suggestions LiveData.
    super(bindingComponent, root, 1, ToggleItemView.bind((View) bindings[1]),
        (RecyclerView) bindings[2], ViewNoResultsBinding.bind((View) bindings[3]),
        (ProgressBar) bindings[4], (FrameLayout) bindings[5], (View) bindings[6]);
    ((View) bindings[0]).setTag(null);
    addSuggestionButton.setOnClickListener(v -> {
      // A click before any model is set does nothing.
      if (mViewModel != null) mViewModel.onAddSuggestionRequested();
    });
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable PurchaseSuggestionsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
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
    // Only slot 0 exists, so any change from it marks the suggestions bit.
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
      // Clears every bit up front; the pass below rebinds everything whichever bits were set.
      mDirtyFlags = 0;
    }
    PurchaseSuggestionsViewModel viewModel = mViewModel;
    LiveData<List<PurchaseSuggestionResponse>> suggestions = viewModel != null ? viewModel.getSuggestions() : null;
    // Registered before the null check, so clearing the model also stops observing the old
    // LiveData.
    updateLiveDataRegistration(0, suggestions);
    if (viewModel == null) {
      return;
    }
    // An adapter is built only when the list has none of this type; later passes keep it and only
    // submit lists.
    if (!(pSuggestionsList.getAdapter() instanceof PurchaseSuggestionsAdapter)) {
      pSuggestionsList.setAdapter(new PurchaseSuggestionsAdapter(viewModel));
    }
    List<PurchaseSuggestionResponse> value = suggestions != null ? suggestions.getValue() : null;
    // A null value leaves the adapter's current items in place.
    if (value != null) {
      ((PurchaseSuggestionsAdapter) pSuggestionsList.getAdapter()).submit(value);
    }
  }
}
