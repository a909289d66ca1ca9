/*
 * Finds the views of a device row by id and passes them to DeviceListItemBinding. On each bind it
 * writes the device's name, model and date and wires the deactivate button. One unlocked boolean
 * tracks pending work. setViewModel and invalidateAll raise it and request a rebind, and
 * executeBindings lowers it.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.ItemDeactivateDeviceViewModel;

/** Finds the views of device_list_item_layout and writes the device into them. */
public class DeviceListItemLayoutBinding extends DeviceListItemBinding {
  private boolean dirty = true;

  public DeviceListItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // The container and icon are found and handed up but never written by this class.
    super(bindingComponent, root, 0, root.findViewById(R.id.deactivateButton),
        root.findViewById(R.id.container), root.findViewById(R.id.icon),
        root.findViewById(R.id.name), root.findViewById(R.id.date), root.findViewById(R.id.status));
  }

  @Override
  public void setViewModel(ItemDeactivateDeviceViewModel viewModel) {
    this.viewModel = viewModel;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  protected void executeBindings() {
    // Lowered before the null check, so a bind with no model still counts as done.
    dirty = false;
    ItemDeactivateDeviceViewModel item = viewModel;
    if (item == null) {
      // Without a model the texts and listener from the previous item stay in place.
      return;
    }
    name.setText(item.getName());
    // The status view shows the device's model, not a state.
    status.setText(item.getModel());
    date.setText(item.getDate());
    // Captures this pass's item, so until the next rebind the button deactivates the device that
    // was bound at this pass.
    deactivateButton.setOnClickListener(v -> item.deactivate());
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
