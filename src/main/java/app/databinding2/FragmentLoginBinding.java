package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel;

/**
 * Holds view references for fragment_login; FragmentLoginBindingImpl finds them and binds the
 * view model.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  public final Button aboutButton;

  public final Button supportButton;

  public final Button accessibilityButton;

  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, Button aboutButton, Button supportButton, Button accessibilityButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.aboutButton = aboutButton;
    this.supportButton = supportButton;
    this.accessibilityButton = accessibilityButton;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public LoginViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_login, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return new FragmentLoginBindingImpl(null, view);
  }

  protected LoginViewModel viewModel;
}
