/*
 * Binds the recover-password activity's user field, send button, progress bar and message text,
 * with no variables. The four ids are passed to views in order, and the private constructor casts
 * slots 1 to 4 in that same order.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds activity_recover_password, the recover-password activity: the user field, the send button, progress and message. No variables. */
public class ActivityRecoverPasswordBinding extends PlainLayoutBinding {
  public final EditText userEditText;
  public final Button sendButton;
  public final ProgressBar progressBar;
  public final TextView messageText;

  public ActivityRecoverPasswordBinding(DataBindingComponent bindingComponent, View root) {
    // Reordering these ids without reordering the casts would cast a view to the wrong type.
    this(bindingComponent, root, views(bindingComponent, root, R.id.userEditText, R.id.sendButton, R.id.progressBar, R.id.messageText));
  }

  private ActivityRecoverPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.userEditText = (EditText) bindings[1];
    this.sendButton = (Button) bindings[2];
    this.progressBar = (ProgressBar) bindings[3];
    this.messageText = (TextView) bindings[4];
  }
}
