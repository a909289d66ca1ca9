/*
 * Binds a one-message layout. views() returns an array of two, the root and the message, and the
 * private constructor casts slot 1; no value is ever written here.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds view_empty_lists, the message of empty lists. No variables. */
public class ViewEmptyListsBinding extends PlainLayoutBinding {
  public final TextView emptyListsMessage;

  public ViewEmptyListsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.empty_lists_message));
  }

  private ViewEmptyListsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.emptyListsMessage = (TextView) bindings[1];
  }
}
