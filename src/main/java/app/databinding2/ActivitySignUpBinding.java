/*
 * Holds the views of the sign-up layout for other code to drive. These are the message text and
 * progress bar, the form with its field list and sign-up button, and the code step with its
 * message, input and validate button. The binding declares no variables. Only the root reaches
 * PlainLayoutBinding, and the views come from the views helper in the order their ids are listed.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

/** Binds activity_sign_up, the sign-up activity: the form with its fields, and the validation code step. No variables. */
public class ActivitySignUpBinding extends PlainLayoutBinding {
  public final TextView messageText;
  public final ProgressBar progressBar;
  public final LinearLayout formLayout;
  public final RecyclerView fieldsList;
  public final Button signUpButton;
  public final LinearLayout codeLayout;
  public final TextView codeMessage;
  public final EditText codeEditText;
  public final Button validateButton;

  /**
   * The public constructor asks views to look up the nine ids, and the private constructor unpacks
   * the array it returns.
   */
  public ActivitySignUpBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.messageText, R.id.progressBar, R.id.formLayout, R.id.fieldsList, R.id.signUpButton, R.id.codeLayout, R.id.codeMessage, R.id.codeEditText, R.id.validateButton));
  }

  /**
   * bindingComponent goes no further than this constructor. Slots 1 to 9 are read in the same
   * order as the ids listed above. If one list is reordered without the other, the casts throw a
   * ClassCastException or assign the wrong view. Slot 0 is not read.
   */
  private ActivitySignUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.messageText = (TextView) bindings[1];
    this.progressBar = (ProgressBar) bindings[2];
    this.formLayout = (LinearLayout) bindings[3];
    this.fieldsList = (RecyclerView) bindings[4];
    this.signUpButton = (Button) bindings[5];
    this.codeLayout = (LinearLayout) bindings[6];
    this.codeMessage = (TextView) bindings[7];
    this.codeEditText = (EditText) bindings[8];
    this.validateButton = (Button) bindings[9];
  }
}
