/*
 * Abstract holder for a record row: four views passed in by the subclass constructor, and the
 * row's view model in mViewModel. bind builds the concrete ItemRecordAdapterBinding over an
 * already inflated row. setViewModel is left to the subclass. In ItemRecordAdapterBinding it
 * stores the model and requests a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel;

/** Views of item_record_adapter, a record of the record lists, bound to its row's view model. */
public abstract class ItemRecordBinding extends ViewDataBinding {
  @NonNull public final ThumbnailImageView thumbnail;
  @NonNull public final AppCompatCheckBox checkbox;
  @NonNull public final TextView title;
  @NonNull public final TextView specialFormat;

  /**
   * Read by the subclass when it rebinds. While it is null, ItemRecordAdapterBinding leaves the
   * views untouched.
   */
  protected ItemRecordListViewModel mViewModel;

  protected ItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThumbnailImageView thumbnail, AppCompatCheckBox checkbox, TextView title, TextView specialFormat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.checkbox = checkbox;
    this.title = title;
    this.specialFormat = specialFormat;
  }

  public abstract void setViewModel(ItemRecordListViewModel viewModel);

  public ItemRecordListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View view) {
    // No binding component is passed. The concrete binding finds the four views and the root
    // itself.
    return new ItemRecordAdapterBinding((DataBindingComponent) null, view);
  }
}
