/*
 * Holds the holds settings toolbar and auto-checkout switch, found once in the constructor; with
 * no variables this class adds no dirty state.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds fragment_settings_holds, the holds settings: its toolbar and automatic borrowing switch. No variables. */
public class FragmentSettingsHoldsBinding extends PlainLayoutBinding {
  public final Toolbar toolbar;
  public final SwitchCompat switchAutoCheckout;

  public FragmentSettingsHoldsBinding(DataBindingComponent bindingComponent, View root) {
    // The ids' order must match the indices read below: toolbar at 1, switch_auto_checkout at 2.
    this(bindingComponent, root, views(bindingComponent, root, R.id.toolbar, R.id.switch_auto_checkout));
  }

  private FragmentSettingsHoldsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.toolbar = (Toolbar) bindings[1];
    this.switchAutoCheckout = (SwitchCompat) bindings[2];
  }
}
