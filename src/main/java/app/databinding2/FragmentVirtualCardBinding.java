/*
 * Looks up the virtual card's library, name and number text views once, when the binding is built,
 * and keeps them in final fields; nothing is observed or written afterwards.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds fragment_virtual_card, the virtual library card: library, name and card number. No variables. */
public class FragmentVirtualCardBinding extends PlainLayoutBinding {
  public final TextView virtualCardLibrary;
  public final TextView virtualCardName;
  public final TextView virtualCardNumber;

  public FragmentVirtualCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.virtual_card_library, R.id.virtual_card_name, R.id.virtual_card_number));
  }

  /**
   * Indices 1 to 3 pair by position with the ids handed to views, so the id list and these casts
   * must change together; index 0 is not read.
   */
  private FragmentVirtualCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.virtualCardLibrary = (TextView) bindings[1];
    this.virtualCardName = (TextView) bindings[2];
    this.virtualCardNumber = (TextView) bindings[3];
  }
}
