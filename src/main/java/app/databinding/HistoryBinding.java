/*
 * Abstract binding base for fragment_history that holds its toolbar, empty-list view, progress
 * bar, paginated list and view model. The concrete FragmentHistoryBinding implements setViewModel.
 * inflate inflates the layout and wraps the result in that subclass, passing a null binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding2.FragmentHistoryBinding;
import app.databinding2.ToggleItemView;
import app.databinding2.ViewEmptyListBinding;

import es.velvitro.paulchartres.R;

import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel;

/** Views of fragment_history, the loan history; FragmentHistoryBinding binds them. */
public abstract class HistoryBinding extends ViewDataBinding {
  public final ToggleItemView toolbarLayout;
  public final ViewEmptyListBinding historyEmpty;
  public final ProgressBar progressBar;
  public final PaginationRecyclerView recyclerView;
  /**
   * Stays null until a subclass's setViewModel stores one, and getViewModel returns it as it is.
   */
  @Nullable protected HistoryViewModel mViewModel;

  protected HistoryBinding(Object bindingComponent, View root, int localFieldCount,
      ToggleItemView toolbarLayout, ViewEmptyListBinding historyEmpty, ProgressBar progressBar,
      PaginationRecyclerView recyclerView) {
    // localFieldCount is passed on unchanged: it is the number of observable fields the subclass
    // tracks.
    super(bindingComponent, root, localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.historyEmpty = historyEmpty;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Nullable
  public HistoryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable HistoryViewModel viewModel);

  public static HistoryBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater arguments are passed straight through, and the subclass receives the view that
    // inflate returns.
    return new FragmentHistoryBinding(null, inflater.inflate(R.layout.fragment_history, root, attachToRoot));
  }
}
