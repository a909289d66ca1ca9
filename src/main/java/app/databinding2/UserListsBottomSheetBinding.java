/*
 * Abstract holder for the add-to-list sheet: its close button, list and create button, plus the
 * view model that a subclass stores in mViewModel. inflate() inflates the sheet layout and wraps
 * the result in CustomBottomListsDialogBinding with no binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel;

/** Views of custom_bottom_lists_dialog, the "add to list" sheet; CustomBottomListsDialogBinding binds them. */
public abstract class UserListsBottomSheetBinding extends ViewDataBinding {
  public final ImageButton closeButton;
  public final RecyclerView recyclerView;
  public final Button createListButton;
  protected CustomBottomListsDialogViewModel mViewModel;

  protected UserListsBottomSheetBinding(Object bindingComponent, View root, int localFieldCount,
      ImageButton closeButton, RecyclerView recyclerView, Button createListButton) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.createListButton = createListButton;
  }

  /**
   * Implemented by the subclass. getViewModel only returns mViewModel, which is null until a
   * subclass sets it.
   */
  public abstract void setViewModel(CustomBottomListsDialogViewModel viewModel);

  public CustomBottomListsDialogViewModel getViewModel() {
    return mViewModel;
  }

  public static UserListsBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // attachToRoot and root go straight to LayoutInflater.inflate, so the inflater's own attach
    // handling applies here.
    return new CustomBottomListsDialogBinding(null, inflater.inflate(R.layout.custom_bottom_lists_dialog, root, attachToRoot));
  }
}
