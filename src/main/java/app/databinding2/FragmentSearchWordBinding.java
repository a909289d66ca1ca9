/*
 * Binds the book search layout to a SearchWordViewModel. setViewModel stores it and asks for a
 * rebind; executeBindings then pushes the view model's noResults value and adapter into the views.
 * Slot 0 observes the noResults LiveData, so a change to it marks the binding dirty and leads to
 * another executeBindings. One boolean, read and written under the instance lock, records whether
 * a bind is owed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel;

/**
 * Binds fragment_search_word, the search in the book: its list shows the view model's places
 * found, and the "nothing found" line shows while the view model's noResults is true.
 */
public class FragmentSearchWordBinding extends ViewDataBinding {
  /**
   * Maps view ids to their slot in the array mapBindings fills; slot 0 is not listed here and is
   * read as the root container.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.clear_button, 3);
    sViewsWithIds.put(R.id.search_input, 4);
    sViewsWithIds.put(R.id.results_list, 5);
    sViewsWithIds.put(R.id.no_results, 6);
  }

  public final ConstraintLayout container;
  public final AppCompatImageButton backButton;
  public final TextView titleText;
  public final AppCompatImageButton clearButton;
  public final EditText searchInput;
  public final RecyclerView resultsList;
  public final TextView noResults;
  @Nullable protected SearchWordViewModel viewModel;
  /**
   * Starts true so hasPendingBindings reports work before the first bind.
   */
  private boolean dirty = true;

  public FragmentSearchWordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: 0 for the container plus the six ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentSearchWordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0, the noResults LiveData.
    super(bindingComponent, root, 1);
    this.container = (ConstraintLayout) bindings[0];
    this.backButton = (AppCompatImageButton) bindings[1];
    this.titleText = (TextView) bindings[2];
    this.clearButton = (AppCompatImageButton) bindings[3];
    this.searchInput = (EditText) bindings[4];
    this.resultsList = (RecyclerView) bindings[5];
    this.noResults = (TextView) bindings[6];
    this.container.setTag(null);
    // Schedules the first bind; with no view model set, it hides noResults and leaves the list's
    // adapter untouched.
    invalidateAll();
  }

  @Nullable
  public SearchWordViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable SearchWordViewModel viewModel) {
    this.viewModel = viewModel;
    // Null also triggers a rebind: the LiveData observer in slot 0 is dropped and noResults is
    // hidden.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Written under the same lock executeBindings takes to clear it, so hasPendingBindings reads a
    // consistent value across threads.
    synchronized (this) { dirty = true; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return dirty; }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is observed; returning true makes the base class schedule a rebind.
    if (localFieldId == 0) {
      synchronized (this) { dirty = true; }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Cleared before the views are updated, so a change arriving during this pass sets it again
    // and gets its own pass.
    synchronized (this) { dirty = false; }
    LiveData<Boolean> empty = viewModel != null ? viewModel.getNoResults() : null;
    // Re-registered on every bind so slot 0 follows whichever LiveData the current view model
    // returns; null removes the previous observer.
    updateLiveDataRegistration(0, empty);
    // Visible only for exactly TRUE; false or a null value hides it, e.g. a LiveData holding null
    // keeps the line GONE.
    noResults.setVisibility(empty != null && Boolean.TRUE.equals(empty.getValue()) ? View.VISIBLE : View.GONE);
    // The identity check avoids calling setAdapter with the same adapter on every bind, which
    // would make RecyclerView recycle all its item views.
    if (viewModel != null && resultsList.getAdapter() != viewModel.getAdapter()) {
      resultsList.setAdapter(viewModel.getAdapter());
    }
  }

  /** Inflates the layout and binds it (the app's binder mapper is not in the build yet). */
  @NonNull
  public static FragmentSearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return new FragmentSearchWordBinding(null, inflater.inflate(R.layout.fragment_search_word, root, attachToRoot));
  }
}
