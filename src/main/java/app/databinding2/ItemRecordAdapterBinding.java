/*
 * Binds a record row to an ItemRecordListViewModel. Each of the four LiveData it reads is
 * registered under its own local field: title 0, title visibility 1, format 2, format visibility
 * 3. A change to any of them sets that field's bit through onFieldChange and schedules a rebind.
 * setViewModel sets bit 4 and invalidateAll sets bit 5. executeBindings ignores which bit is set
 * and rebinds all four values. The thumbnail and checkbox are only exposed, never bound here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import es.velvitro.paulchartres.R;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel;

/** Binds item_record_adapter: the title and the format, each shown or hidden by the view model. */
public class ItemRecordAdapterBinding extends ItemRecordBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.thumbnail, 1);
    sViewsWithIds.put(R.id.checkbox, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.special_format, 4);
  }
  /**
   * All bits stay set until the constructor's invalidateAll replaces them with 0x20, so a rebind
   * always counts as pending at first.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemRecordAdapterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemRecordAdapterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local fields, one per LiveData registered in executeBindings. The field numbers passed
    // to value and visibility must stay within 0 to 3.
    super(bindingComponent, root, 4, (ThumbnailImageView) bindings[1], (AppCompatCheckBox) bindings[2],
        (TextView) bindings[3], (TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(ItemRecordListViewModel viewModel) {
    mViewModel = viewModel;
    // Bit 4 only marks the binding dirty; the rebind itself reads mViewModel again.
    synchronized (this) { mDirtyFlags |= 0x10L; }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirtyFlags = 0x20L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field id 0 is the whole-value change that LiveData observers report. Other ids are refused
    // and do not mark the binding dirty.
    if (fieldId != 0) return false;
    // For example, a new title value arrives as local field 0 and sets 0x1. A change to the
    // format's visibility arrives as field 3 and sets 1 << 3 = 0x8.
    synchronized (this) { mDirtyFlags |= 1L << localFieldId; }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    ItemRecordListViewModel viewModel = mViewModel;
    // Without a view model, nothing is registered or set, and the views keep their previous
    // content.
    if (viewModel == null) return;
    title.setText(value(0, viewModel.getTitle()));
    title.setVisibility(visibility(1, viewModel.getHideRecordTitle()));
    specialFormat.setText(value(2, viewModel.getSpecialFormal()));
    specialFormat.setVisibility(visibility(3, viewModel.getHideSpecialFormat()));
  }

  private String value(int field, LiveData<String> data) {
    // Registering on every rebind moves the observer to the current model's LiveData after
    // setViewModel swaps models. The library observes LiveData only while a lifecycle owner is set
    // on the binding.
    updateLiveDataRegistration(field, data);
    return data.getValue();
  }

  private int visibility(int field, LiveData<Integer> data) {
    updateLiveDataRegistration(field, data);
    // A null value leaves the view visible.
    return data.getValue() != null ? data.getValue() : View.VISIBLE;
  }
}
