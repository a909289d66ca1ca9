package app.databinding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.function.IntConsumer;

import kotlinx.coroutines.flow.MutableStateFlow;

import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel;

/**
 * Binds fragment_basic_login_form: the spinners, fields and buttons talk to the view model, and
 * its state decides which fields show. Spinner positions count the prompt at 0.
 */
public class FragmentBasicLoginFormBindingImpl extends FragmentBasicLoginFormBinding {
  private boolean dirty = true;

  public FragmentBasicLoginFormBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 1);
  }

  @Override
  public void setViewModel(LoginViewModel viewModel) {
    this.viewModel = viewModel;
    onSelected(librarySpinner, viewModel::onLibrarySelected);
    onSelected(loginOptionsSpinner, viewModel::onLoginOptionSelected);
    onSelected(idSpinner, viewModel::onIdSelected);
    onSelected(userTypeSpinner, viewModel::onUserTypeSelected);
    twoWay(userEditText, viewModel.getUserText());
    twoWay(passwordEditText, viewModel.getPasswordText());
    librariesButton.setOnClickListener(v -> viewModel.onLibrariesClick());
    loginOptionsButton.setOnClickListener(v -> viewModel.onLoginOptionsClick());
    loginButton.setOnClickListener(v -> viewModel.onLoginClick());
    forgotPasswordButton.setOnClickListener(v -> viewModel.onForgotPasswordClick());
    signUpButton.setOnClickListener(v -> viewModel.onSignUpClick());
    guestLoginButton.setOnClickListener(v -> viewModel.onGuestLoginClick());
    invalidateAll();
  }

  private static void onSelected(Spinner spinner, IntConsumer listener) {
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        listener.accept(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  private static void twoWay(EditText field, MutableStateFlow<String> text) {
    TextViewBindingAdapter.setText(field, text.getValue());
    field.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        text.setValue(s.toString());
      }
    });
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
    LoginViewModel.LoginState state = viewModel.getState().getValue();
    int selected = selected(state);
    if (librarySpinner.getAdapter() != null && selected < librarySpinner.getAdapter().getCount()) {
      librarySpinner.setSelection(selected);
    }
    show(loginOptionsSpinner, state.getLoginOptions().size() > 1);
    show(loginOptionsButton, state.getLoginOptions().size() > 1);
    show(idSpinner, !state.getIds().isEmpty());
    show(userTypeSpinner, state.getNeedsUserTypes());
    show(passwordLabel, !state.getPasswordLabel().isEmpty());
    show(passwordEditText, !state.getPasswordLabel().isEmpty());
    show(termsCheckBox, state.getShowTerms() && !state.getHiddenLogin());
    show(signUpButton, !state.getHiddenLogin());
    show(guestLoginButton, state.getGuestEnabled() && !state.getHiddenLogin());
    loginButton.setEnabled(!state.isLoading());
  }

  /** The spinner position of the chosen library (0, the prompt, when none is chosen). */
  private static int selected(LoginViewModel.LoginState state) {
    for (int i = 0; i < state.getLibraries().size(); i++) {
      if (state.getLibraries().get(i).getName().equals(state.getSelectedLibraryName())) {
        return i + 1;
      }
    }
    return 0;
  }

  private static void show(View view, boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    dirty = true;
    return true;
  }
}
