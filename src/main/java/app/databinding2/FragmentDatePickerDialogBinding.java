/*
 * Looks up the date picker dialog's picker and its cancel and accept buttons through views() and
 * exposes them. No variables are bound, so the superclass receives only the root.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds fragment_date_picker_dialog, the date picker dialog: the picker and its two buttons. No variables. */
public class FragmentDatePickerDialogBinding extends PlainLayoutBinding {
  public final DatePicker datePicker;
  public final Button datePickerCancel;
  public final Button datePickerAccept;

  public FragmentDatePickerDialogBinding(DataBindingComponent bindingComponent, View root) {
    // The order of the ids sets the slots: picker 1, cancel 2, accept 3, which the private
    // constructor reads in that order.
    this(bindingComponent, root, views(bindingComponent, root, R.id.date_picker, R.id.date_picker_cancel, R.id.date_picker_accept));
  }

  private FragmentDatePickerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.datePicker = (DatePicker) bindings[1];
    this.datePickerCancel = (Button) bindings[2];
    this.datePickerAccept = (Button) bindings[3];
  }
}
