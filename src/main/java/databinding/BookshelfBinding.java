/*
 * Gives the bookshelf screen typed access to the toolbar, loading view, empty-list view and loan
 * list in fragment_bookshelf, and holds the view model as a binding variable. inflate hands the
 * inflated root to the concrete FragmentBookshelfBinding from app.databinding2, which must supply
 * setViewModel. getViewModel returns whatever the field holds, which is null until a subclass sets
 * it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.FragmentBookshelfBinding;
import app.databinding2.ToggleItemView;
import app.databinding2.ViewEmptyListBinding;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel;

/** Views of fragment_bookshelf, the list of the patron's loans; FragmentBookshelfBinding binds them. */
public abstract class BookshelfBinding extends ViewDataBinding {
  public final ToggleItemView toolbar;
  public final View loadingView;
  /**
   * A nested binding for the empty state, not a plain view, so its own views are reached through
   * it.
   */
  public final ViewEmptyListBinding emptyView;
  public final RecyclerView rvList;
  @Nullable protected BookshelfViewModel mViewModel;

  protected BookshelfBinding(Object bindingComponent, View root, int localFieldCount,
      ToggleItemView toolbar, View loadingView, ViewEmptyListBinding emptyView, RecyclerView rvList) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
    this.rvList = rvList;
  }

  @Nullable
  public BookshelfViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable BookshelfViewModel viewModel);

  public static BookshelfBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed straight to the inflater, which attaches the view itself when it is
    // true and root is non-null. The binding component is null.
    return new FragmentBookshelfBinding(null, inflater.inflate(R.layout.fragment_bookshelf, root, attachToRoot));
  }
}
