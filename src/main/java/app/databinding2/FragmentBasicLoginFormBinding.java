/*
 * Connects the login form to a LoginViewModel without the generated mapper. setViewModel attaches
 * spinner, text and click listeners that call the model; executeBindings reads the model's state
 * flow, selects the chosen library and shows or hides fields from it. The flow is observed in slot
 * 0, and each of its changes marks the binding dirty so the next pass redraws from the new state.
 */
package app.databinding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import es.velvitro.paulchartres.R;

import kotlinx.coroutines.flow.MutableStateFlow;

import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel;

/**
 * Binds fragment_basic_login_form: the spinners, fields and buttons talk to the view model, and
 * its state decides which fields show. Spinner positions count the prompt at 0.
 */
public class FragmentBasicLoginFormBinding extends ViewDataBinding {
  public final Spinner librarySpinner;
  public final Button librariesButton;
  public final Spinner loginOptionsSpinner;
  public final Button loginOptionsButton;
  public final Spinner idSpinner;
  public final Spinner userTypeSpinner;
  public final TextView userLabel;
  public final EditText userEditText;
  public final TextView passwordLabel;
  public final EditText passwordEditText;
  public final CheckBox termsCheckBox;
  public final Button loginButton;
  public final Button forgotPasswordButton;
  public final Button signUpButton;
  public final Button guestLoginButton;

  public FragmentBasicLoginFormBinding(DataBindingComponent _bindingComponent, View _root) {
    // 1 is the single observable slot, filled by the state flow in executeBindings.
    super(_bindingComponent, _root, 1);
    this.librarySpinner = _root.findViewById(R.id.librarySpinner);
    this.librariesButton = _root.findViewById(R.id.librariesButton);
    this.loginOptionsSpinner = _root.findViewById(R.id.loginOptionsSpinner);
    this.loginOptionsButton = _root.findViewById(R.id.loginOptionsButton);
    this.idSpinner = _root.findViewById(R.id.idSpinner);
    this.userTypeSpinner = _root.findViewById(R.id.userTypeSpinner);
    this.userLabel = _root.findViewById(R.id.userLabel);
    this.userEditText = _root.findViewById(R.id.userEditText);
    this.passwordLabel = _root.findViewById(R.id.passwordLabel);
    this.passwordEditText = _root.findViewById(R.id.passwordEditText);
    this.termsCheckBox = _root.findViewById(R.id.termsCheckBox);
    this.loginButton = _root.findViewById(R.id.loginButton);
    this.forgotPasswordButton = _root.findViewById(R.id.forgotPasswordButton);
    this.signUpButton = _root.findViewById(R.id.signUpButton);
    this.guestLoginButton = _root.findViewById(R.id.guestLoginButton);
  }

  /**
   * Null until setViewModel is called.
   */
  public LoginViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentBasicLoginFormBinding inflate(LayoutInflater inflater) {
    // No parent, so the view is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static FragmentBasicLoginFormBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflated unattached so root can supply layout parameters, then added by hand when
    // attachToRoot is true.
    View view = inflater.inflate(R.layout.fragment_basic_login_form, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return new FragmentBasicLoginFormBinding(null, view);
  }

  private LoginViewModel viewModel;
  /**
   * Starts true so the first pending-bindings check reports work to do.
   */
  private boolean dirty = true;

  /**
   * The fields are filled from the flows once here; afterwards text only goes from the fields into
   * the flows, since executeBindings never writes it back.
   */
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

  private interface PositionListener {
    void onPosition(int position);
  }

  private static void onSelected(Spinner spinner, PositionListener listener) {
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is passed on unchanged, so the view model receives prompt-counted
        // positions: the first real item is 1.
        listener.onPosition(position);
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
    // Marks dirty before requesting the rebind so hasPendingBindings reports it at once.
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  protected void executeBindings() {
    // Cleared first, so a change arriving during this pass marks the binding dirty again instead
    // of being lost.
    dirty = false;
    if (viewModel == null) {
      return;
    }
    // Registering on each pass keeps slot 0 observing the current view model's state; a change in
    // it calls onFieldChange.
    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModel.getState());
    LoginViewModel.LoginState state = viewModel.getState().getValue();
    int selected = selected(state);
    // Example: with libraries A and B and B chosen, selected is 2; the adapter must then hold at
    // least 3 items, prompt included, or no selection is made.
    if (librarySpinner.getAdapter() != null && selected < librarySpinner.getAdapter().getCount()) {
      librarySpinner.setSelection(selected);
    }
    // With a single login option there is nothing to choose, so the spinner and its button stay
    // hidden unless there are two or more.
    show(loginOptionsSpinner, state.getLoginOptions().size() > 1);
    show(loginOptionsButton, state.getLoginOptions().size() > 1);
    show(idSpinner, !state.getIds().isEmpty());
    show(userTypeSpinner, state.getNeedsUserTypes());
    // An empty password label hides both the label and the field.
    show(passwordLabel, !state.getPasswordLabel().isEmpty());
    show(passwordEditText, !state.getPasswordLabel().isEmpty());
    // A hidden login hides terms, sign-up and guest login whatever their own flags say.
    show(termsCheckBox, state.getShowTerms() && !state.getHiddenLogin());
    show(signUpButton, !state.getHiddenLogin());
    show(guestLoginButton, state.getGuestEnabled() && !state.getHiddenLogin());
    loginButton.setEnabled(!state.isLoading());
  }

  /** The spinner position of the chosen library (0, the prompt, when none is chosen). */
  private static int selected(LoginViewModel.LoginState state) {
    for (int i = 0; i < state.getLibraries().size(); i++) {
      if (state.getLibraries().get(i).getName().equals(state.getSelectedLibraryName())) {
        // Adds 1 to skip the prompt at position 0; on duplicate names the first match wins.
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
    // Any change in the single observed slot marks everything dirty; returning true asks
    // ViewDataBinding to schedule a rebind.
    dirty = true;
    return true;
  }
}
