/*
 * Declares the favorites screen's views and a view model slot, and leaves setViewModel and the
 * binding itself to a subclass; inflate obtains the concrete class through DataBindingUtil.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel;

/** Views of fragment_favorites, the user's favorites; FavoritesBinding binds them. */
public abstract class FavoritesBaseBinding extends ViewDataBinding {
  public final ToggleItemView toolbarLayout;
  public final AppCompatButton button;
  public final ConstraintLayout emptyLayout;
  public final NotTouchableLoadingView loadingView;
  public final RecyclerRecordsView recordListView;
  public final AppCompatTextView countText;
  public final AppCompatTextView tvListName;
  public final SleepingBinding sleepingView;
  /**
   * Left null here; only a subclass's setViewModel stores it, and getViewModel returns null until
   * then.
   */
  protected FavoritesViewModel mViewModel;

  /**
   * Stores the views as passed; localFieldCount goes to ViewDataBinding as its number of
   * observable slots.
   */
  protected FavoritesBaseBinding(Object bindingComponent, View root, int localFieldCount,
      ToggleItemView toolbarLayout, AppCompatButton button, ConstraintLayout emptyLayout,
      NotTouchableLoadingView loadingView, RecyclerRecordsView recordListView, AppCompatTextView countText,
      AppCompatTextView tvListName, SleepingBinding sleepingView) {
    super(bindingComponent, root, localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.button = button;
    this.emptyLayout = emptyLayout;
    this.loadingView = loadingView;
    this.recordListView = recordListView;
    this.countText = countText;
    this.tvListName = tvListName;
    this.sleepingView = sleepingView;
  }

  /**
   * A subclass has to store the model in mViewModel, or getViewModel keeps returning null.
   */
  public abstract void setViewModel(FavoritesViewModel viewModel);

  public FavoritesViewModel getViewModel() {
    return mViewModel;
  }

  public static FavoritesBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate asks the registered binding mapper for the class bound to
    // fragment_favorites and returns that instance as this type, so the layout has to map to a
    // subclass of FavoritesBaseBinding or the cast fails.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_favorites, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
