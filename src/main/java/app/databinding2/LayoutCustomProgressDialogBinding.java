/*
 * Holds the spinner and message views of the progress dialog, found by id when the binding is
 * built. Nothing is bound, so the caller sets the message.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds layout_custom_progress_dialog, the progress dialog: its spinner and message. No variables. */
public class LayoutCustomProgressDialogBinding extends PlainLayoutBinding {
  public final ProgressBar customProgressBar;
  public final TextView customProgressMessage;

  public LayoutCustomProgressDialogBinding(DataBindingComponent bindingComponent, View root) {
    // The two ids are read back as entries 1 and 2, in this order.
    this(bindingComponent, root, views(bindingComponent, root, R.id.custom_progress_bar, R.id.custom_progress_message));
  }

  private LayoutCustomProgressDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.customProgressBar = (ProgressBar) bindings[1];
    this.customProgressMessage = (TextView) bindings[2];
  }
}
