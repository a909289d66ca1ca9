/*
 * Binds the options sheet's list to the adapter of a CustomBottomSheetDialogViewModel. One boolean
 * stands for all pending work. setViewModel and invalidateAll raise it under the instance lock and
 * request a rebind, and executeBindings lowers it before it binds. A bind sets the adapter only
 * when a model is present and the list does not already hold that same adapter instance. So
 * repeated binds leave the list alone, and a null model keeps the last adapter in place.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel;

/**
 * Binds custom_bottom_sheet_dialog, the options menu shown as a bottom sheet or a dialog: its list
 * shows the view model's options adapter.
 */
public class CustomBottomSheetDialogBinding extends ViewDataBinding {
  /**
   * The root takes slot 0, and the close button and options list take slots 1 and 2, making the
   * three slots passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.options_recycler_view, 2);
  }

  public final ConstraintLayout contentLayout;
  public final AppCompatImageButton closeButton;
  public final RecyclerView optionsRecyclerView;
  @Nullable protected CustomBottomSheetDialogViewModel viewModel;
  /**
   * Starts true, and the constructor's invalidateAll sets it again and requests the first bind.
   */
  private boolean dirty = true;

  public CustomBottomSheetDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private CustomBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.contentLayout = (ConstraintLayout) bindings[0];
    this.closeButton = (AppCompatImageButton) bindings[1];
    this.optionsRecyclerView = (RecyclerView) bindings[2];
    // Clears the root's data binding tag once mapBindings has read it.
    this.contentLayout.setTag(null);
    invalidateAll();
  }

  @Nullable
  public CustomBottomSheetDialogViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Null is accepted. It triggers a rebind, but that rebind clears no adapter.
   */
  public void setViewModel(@Nullable CustomBottomSheetDialogViewModel viewModel) {
    this.viewModel = viewModel;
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
    // Lowered before the work, so an invalidateAll that arrives during this bind raises it again
    // and schedules another pass.
    synchronized (this) { dirty = false; }
    // The adapters are compared by reference, so an identical adapter is never set twice, which
    // avoids the view reset that RecyclerView.setAdapter performs.
    if (viewModel != null && optionsRecyclerView.getAdapter() != viewModel.getAdapter()) {
      optionsRecyclerView.setAdapter(viewModel.getAdapter());
    }
  }

  @NonNull
  public static CustomBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through the data binding mapper with the default component. The result is typed as this
    // class, so a layout mapped to any other binding class would fail on the cast.
    return ViewDataBinding.<CustomBottomSheetDialogBinding>inflateInternal(inflater,
        R.layout.custom_bottom_sheet_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
