/*
 * Abstract binding for the purchase suggestions screen that keeps its views and view model; a
 * subclass passes the view references to the protected constructor and implements setViewModel.
 * inflate is the entry point: it inflates the layout without attaching it, adds the view to root
 * itself when asked, then returns a FragmentPurchaseSuggestBinding built over that view.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel;

/**
 * Holds the views of fragment_purchase_suggest, the user's purchase suggestions: the toolbar, the
 * list, its progress and no-results message, the container of the disconnection view and the
 * button that suggests a new title.
 */
public abstract class FragmentPurchaseSuggestionsBinding extends ViewDataBinding {
  @NonNull public final ToggleItemView octDisconnect;
  @NonNull public final RecyclerView pSuggestionsList;
  @NonNull public final ViewNoResultsBinding viewNoResults;
  @NonNull public final ProgressBar loadingIndicator;
  @NonNull public final FrameLayout flNoConnection;
  @NonNull public final View addSuggestionButton;
  /**
   * Only subclasses assign this; getViewModel returns it as is, so it is null until a subclass
   * stores one.
   */
  @Nullable protected PurchaseSuggestionsViewModel mViewModel;

  protected FragmentPurchaseSuggestionsBinding(Object bindingComponent, View root, int localFieldCount,
      ToggleItemView octDisconnect, RecyclerView pSuggestionsList, ViewNoResultsBinding viewNoResults,
      ProgressBar loadingIndicator, FrameLayout flNoConnection, View addSuggestionButton) {
    // localFieldCount is the number of observed slots the subclass needs; it goes to the base
    // class unchanged.
    super(bindingComponent, root, localFieldCount);
    this.octDisconnect = octDisconnect;
    this.pSuggestionsList = pSuggestionsList;
    this.viewNoResults = viewNoResults;
    this.loadingIndicator = loadingIndicator;
    this.flNoConnection = flNoConnection;
    this.addSuggestionButton = addSuggestionButton;
  }

  public abstract void setViewModel(@Nullable PurchaseSuggestionsViewModel viewModel);

  @Nullable
  public PurchaseSuggestionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPurchaseSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false applies root's layout params and still returns the
    // layout's own view, which the binding must wrap; the next line attaches it, and only when
    // root is non-null, so a null root gives a detached view.
    View view = inflater.inflate(R.layout.fragment_purchase_suggest, root, false);
    if (attachToRoot && root != null) root.addView(view);
    // The default component is whatever DataBindingUtil holds as default, and may be null.
    return new FragmentPurchaseSuggestBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
