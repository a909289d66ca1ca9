/*
 * Shows a DeactivateViewModel's device list. One DeviceListAdapter is created with the binding and
 * set on the list immediately. Each rebind observes the view model's devices flow through local
 * field 0 and hands its current value to the adapter. Any change in that flow marks the binding
 * dirty and requests a rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import velvitro.reader_kotlin.ui.devicesmanagement.view.DeviceListAdapter;
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel;

/** Binds fragment_deactivate: the list shows the view model's devices as they change. */
public class FragmentDeactivateBinding extends DeactivateBinding {
  /**
   * Created once per binding, so a new view model reuses this adapter and only its items change.
   */
  private final DeviceListAdapter adapter = new DeviceListAdapter();
  private boolean dirty = true;

  public FragmentDeactivateBinding(DataBindingComponent bindingComponent, View root) {
    // 1 observable local field, used for the devices flow.
    super(bindingComponent, root, 1);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void setViewModel(DeactivateViewModel viewModel) {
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
    dirty = false;
    // Until a view model is set, the list keeps its adapter with no items passed to it.
    if (viewModel == null) {
      return;
    }
    // Registering on every rebind keeps local field 0 observing the current view model's flow.
    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModel.getDevices());
    adapter.setItems(viewModel.getDevices().getValue());
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns true for any change, so every reported change schedules a rebind.
    dirty = true;
    return true;
  }
}
