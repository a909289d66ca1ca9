package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel;

/**
 * Holds view references for fragment_basic_login_form; FragmentBasicLoginFormBindingImpl finds
 * them and binds the view model.
 */
public abstract class FragmentBasicLoginFormBinding extends ViewDataBinding {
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

  protected FragmentBasicLoginFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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

  public abstract void setViewModel(LoginViewModel viewModel);

  public LoginViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentBasicLoginFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBasicLoginFormBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_basic_login_form, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return new FragmentBasicLoginFormBindingImpl(null, view);
  }

  protected LoginViewModel viewModel;
}
