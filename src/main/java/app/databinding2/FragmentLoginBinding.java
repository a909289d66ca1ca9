/*
 * Wires three buttons to a login view model and hides them when its state says the login is
 * hidden. setViewModel sets the click listeners and requests a rebind. executeBindings registers
 * for the state flow in slot 0 and applies the visibility. A later change in that flow comes back
 * through onFieldChange, which marks the binding dirty for the next pass. The toolbar is only
 * looked up and is never bound.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel;

/**
 * Binds fragment_login: the buttons call the view model, and the hidden login shows none of
 * them.
 */
public class FragmentLoginBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  public final Button aboutButton;

  public final Button supportButton;

  public final Button accessibilityButton;

  public FragmentLoginBinding(DataBindingComponent _bindingComponent, View _root) {
    // One observed slot, used for the state flow.
    super(_bindingComponent, _root, 1);
    this.toolbar = _root.findViewById(R.id.toolbar);
    this.aboutButton = _root.findViewById(R.id.aboutButton);
    this.supportButton = _root.findViewById(R.id.supportButton);
    this.accessibilityButton = _root.findViewById(R.id.accessibilityButton);
  }

  public LoginViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The view is inflated without attaching so the binding can be built first; a non-null root
    // still supplies the layout params.
    View view = inflater.inflate(R.layout.fragment_login, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return new FragmentLoginBinding(null, view);
  }

  private LoginViewModel viewModel;
  /**
   * Starts true, so hasPendingBindings reports work before any setter is called.
   */
  private boolean dirty = true;

  public void setViewModel(LoginViewModel viewModel) {
    this.viewModel = viewModel;
    // The lambdas capture the argument, so each call replaces the previous model's listeners.
    aboutButton.setOnClickListener(v -> viewModel.onAboutClick());
    supportButton.setOnClickListener(v -> viewModel.onSupportClick());
    accessibilityButton.setOnClickListener(v -> viewModel.onAccessibilityClick());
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
    // With no model, the buttons keep the visibility the layout gives them.
    if (viewModel == null) {
      return;
    }
    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModel.getState());
    // Example: getHiddenLogin() true gives GONE to all three buttons; false gives VISIBLE.
    int visibility = viewModel.getState().getValue().getHiddenLogin() ? View.GONE : View.VISIBLE;
    aboutButton.setVisibility(visibility);
    supportButton.setVisibility(visibility);
    accessibilityButton.setVisibility(visibility);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any observed change marks the whole binding dirty; returning true lets the base class
    // request the rebind.
    dirty = true;
    return true;
  }
}
