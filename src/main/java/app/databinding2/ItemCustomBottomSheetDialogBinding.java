/*
 * Shows one option of a bottom sheet menu as a text and an icon, both given by the row view model
 * as LiveData of resource ids. Unlike the other rows, executeBindings ignores which dirty bit is
 * set and re-reads and re-registers both values on every pass, so the bits only decide whether a
 * pass is pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel;

/**
 * Binds item_custom_bottom_sheet_dialog, one row of an options menu: the option's icon and text
 * from its row view model.
 */
public class ItemCustomBottomSheetDialogBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.label, 2);
  }

  public final ConstraintLayout root;
  public final AppCompatImageView icon;
  public final AppCompatTextView label;
  @Nullable protected ItemCustomBottomSheetDialogViewModel viewModel;
  /**
   * Bits 0 and 1 stand for the title and icon LiveData, and bit 2 for the view model.
   */
  private long dirtyFlags = 0x7L;

  public ItemCustomBottomSheetDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemCustomBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: slot 0 holds the title resource LiveData and slot 1 the icon resource
    // LiveData.
    super(bindingComponent, root, 2);
    this.root = (ConstraintLayout) bindings[0];
    this.icon = (AppCompatImageView) bindings[1];
    this.label = (AppCompatTextView) bindings[2];
    this.root.setTag(null);
    invalidateAll();
  }

  public void setViewModel(@Nullable ItemCustomBottomSheetDialogViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) { dirtyFlags |= 0x4L; }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { dirtyFlags = 0x7L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return dirtyFlags != 0; }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Every change of either slot is accepted, whatever its fieldId, and asks for a rebind; for
    // example, slot 1 sets 0x2.
    synchronized (this) { dirtyFlags |= 1L << localFieldId; }
    return true;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared before the values are read, so an emission during the pass schedules
    // another pass.
    synchronized (this) { dirtyFlags = 0; }
    LiveData<Integer> title = viewModel != null ? viewModel.getOptionTitle() : null;
    LiveData<Integer> iconRes = viewModel != null ? viewModel.getOptionIcon() : null;
    updateLiveDataRegistration(0, title);
    updateLiveDataRegistration(1, iconRes);
    Integer text = title != null ? title.getValue() : null;
    Integer image = iconRes != null ? iconRes.getValue() : null;
    // The Integer unboxes to setText(int), a string resource id; null or 0 leaves the previous
    // text in place.
    if (text != null && text != 0) label.setText(text);
    // As with the text, a missing or 0 icon id keeps the last image.
    if (image != null && image != 0) icon.setImageResource(image);
  }

  @NonNull
  public static ItemCustomBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_custom_bottom_sheet_dialog through the data binding library with its default
    // component and returns the binding it creates.
    return ViewDataBinding.<ItemCustomBottomSheetDialogBinding>inflateInternal(inflater,
        R.layout.item_custom_bottom_sheet_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
