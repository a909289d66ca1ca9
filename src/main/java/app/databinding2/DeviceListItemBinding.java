/*
 * Declares the abstract binding for a device list item: it keeps the item's six views, the
 * deactivate button, container, icon, name, date and status, and exposes an abstract setter for an
 * ItemDeactivateDeviceViewModel. The two inflate methods load the device list item layout and
 * return the binding that the data binding runtime builds for it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.ItemDeactivateDeviceViewModel;

public abstract class DeviceListItemBinding extends ViewDataBinding {
  public final ButtonView deactivateButton;

  public final ConstraintLayout container;

  public final AppCompatImageView icon;

  public final AppCompatTextView name;

  public final AppCompatTextView date;

  public final AppCompatTextView status;

  protected DeviceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView deactivateButton, ConstraintLayout container, AppCompatImageView icon,
      AppCompatTextView name, AppCompatTextView date, AppCompatTextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deactivateButton = deactivateButton;
    this.container = container;
    this.icon = icon;
    this.name = name;
    this.date = date;
    this.status = status;
  }

  /**
   * Implementations are expected to store the model in the viewModel field and schedule a rebind.
   */
  public abstract void setViewModel(ItemDeactivateDeviceViewModel viewModel);

  public static DeviceListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    // The runtime inflates the layout, attaches it to root only when attachToRoot is true, and
    // builds the concrete binding.
    return ViewDataBinding.<DeviceListItemBinding>inflateInternal(inflater, R.layout.device_list_item_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Stays null until setViewModel is called.
   */
  protected ItemDeactivateDeviceViewModel viewModel;
}
