/*
 * Collects three form views by id through views() and stores them as final fields. There is no
 * rebind state, so the binding never changes these views after inflation.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds view_recover_password, the recover-password form: text, user field and send button. No variables. */
public class ViewRecoverPasswordBinding extends PlainLayoutBinding {
  public final TextView recoverPasswordText;
  public final EditText recoverPasswordUser;
  public final Button recoverPasswordSend;

  public ViewRecoverPasswordBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.recover_password_text, R.id.recover_password_user, R.id.recover_password_send));
  }

  private ViewRecoverPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    // Slots 1 to 3 follow the order of the ids passed to views() above, and slot 0 is not read.
    this.recoverPasswordText = (TextView) bindings[1];
    this.recoverPasswordUser = (EditText) bindings[2];
    this.recoverPasswordSend = (Button) bindings[3];
  }
}
