/*
 * Finds the guest login message and button through views() and exposes them. There are no
 * variables, so only the root goes to the superclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds fragment_guest_login, the guest login: its message and button. No variables. */
public class FragmentGuestLoginBinding extends PlainLayoutBinding {
  public final TextView guestLoginMessage;
  public final Button guestLoginButton;

  public FragmentGuestLoginBinding(DataBindingComponent bindingComponent, View root) {
    // The message lands in slot 1 and the button in slot 2, following the order of the ids here.
    this(bindingComponent, root, views(bindingComponent, root, R.id.guest_login_message, R.id.guest_login_button));
  }

  private FragmentGuestLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.guestLoginMessage = (TextView) bindings[1];
    this.guestLoginButton = (Button) bindings[2];
  }
}
