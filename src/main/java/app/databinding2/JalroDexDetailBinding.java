/*
 * Abstract holder for the followed authors screen: toolbar, record list, loading view and a
 * wrapper for the empty state, plus the screen's view model. inflate builds the layout and returns
 * the concrete FragmentJalroDexDetailBinding. That class implements setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.authors.viewmodels.JalroDexDetailViewModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

/** Views of fragment_followed_authors_detail, the followed authors; FragmentJalroDexDetailBinding binds them. */
public abstract class JalroDexDetailBinding extends ViewDataBinding {
  /** The empty view (view_lists_empty). */
  public static final class EmptyView {
    /**
     * The empty layout is a single TextView, so root and emptyText are the same view.
     */
    public final TextView root;
    public final TextView emptyText;

    EmptyView(TextView root) {
      this.root = root;
      this.emptyText = root;
    }

    /**
     * Lets callers show or hide the empty state through its root, the same way as with other
     * bindings.
     */
    public View getRoot() {
      return root;
    }
  }

  public final ToggleItemView toolbarLayout;
  public final RecyclerRecordsView recordListView;
  public final EmptyView emptyView;
  public final NotTouchableLoadingView loadingView;
  /**
   * getViewModel returns whatever a subclass has stored here.
   */
  protected JalroDexDetailViewModel mViewModel;

  protected JalroDexDetailBinding(Object bindingComponent, View root, int localFieldCount,
      ToggleItemView toolbarLayout, RecyclerRecordsView recordListView, TextView emptyView,
      NotTouchableLoadingView loadingView) {
    super(bindingComponent, root, localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.recordListView = recordListView;
    // Wraps the single TextView so callers reach it as emptyView.emptyText or emptyView.getRoot().
    this.emptyView = new EmptyView(emptyView);
    this.loadingView = loadingView;
  }

  public abstract void setViewModel(JalroDexDetailViewModel viewModel);

  public JalroDexDetailViewModel getViewModel() {
    return mViewModel;
  }

  public static JalroDexDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates with the caller's parent and attach flag, then builds the concrete binding over the
    // returned view.
    return new FragmentJalroDexDetailBinding(null, inflater.inflate(R.layout.fragment_followed_authors_detail, root, attachToRoot));
  }
}
