/*
 * Holds the three views of the promotional code form, looked up by id through PlainLayoutBinding's
 * views helper: the code input, the send button and the message text. The binding declares no
 * variables, so other code reads the input and writes the message.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds content_promotional_code, the promotional code form: the code, the send button and the message. No variables. */
public class ContentPromotionalCodeBinding extends PlainLayoutBinding {
  public final EditText promotionalCodeInput;
  public final Button promotionalCodeSend;
  public final TextView promotionalCodeMessage;

  public ContentPromotionalCodeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.promotional_code_input, R.id.promotional_code_send, R.id.promotional_code_message));
  }

  /**
   * Slot 1 is the input, slot 2 the send button and slot 3 the message, in the order the ids are
   * passed to views. A change to either order must be made in both places. Slot 0 is not read.
   */
  private ContentPromotionalCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.promotionalCodeInput = (EditText) bindings[1];
    this.promotionalCodeSend = (Button) bindings[2];
    this.promotionalCodeMessage = (TextView) bindings[3];
  }
}
