package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBindingKtx;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel;

/**
 * Finds the views of fragment_login and binds them: the buttons call the view model, and the
 * hidden login shows none of them.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {
  private boolean dirty = true;

  public FragmentLoginBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 1, root.findViewById(R.id.toolbar),
        root.findViewById(R.id.aboutButton), root.findViewById(R.id.supportButton),
        root.findViewById(R.id.accessibilityButton));
  }

  @Override
  public void setViewModel(LoginViewModel viewModel) {
    this.viewModel = viewModel;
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
    if (viewModel == null) {
      return;
    }
    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModel.getState());
    int visibility = viewModel.getState().getValue().getHiddenLogin() ? View.GONE : View.VISIBLE;
    aboutButton.setVisibility(visibility);
    supportButton.setVisibility(visibility);
    accessibilityButton.setVisibility(visibility);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    dirty = true;
    return true;
  }
}
