package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/** Binds device_list_empty_item_layout, the row the device list shows when it is empty. No variables. */
public class DeviceListEmptyItemLayoutBinding extends PlainLayoutBinding {
  public final TextView deviceListEmpty;

  public DeviceListEmptyItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(root);
    this.deviceListEmpty = (TextView) root;
  }
}
