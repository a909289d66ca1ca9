/*
 * Binds a suggestion row of four texts and a delete button. views() maps each id to a slot in the
 * order given and fills an array with the root first, and the private constructor casts the
 * entries into typed fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds list_item_purchase_suggest, a purchase suggestion: title, author, status, date and delete button. No variables. */
public class ListItemPurchaseSuggestBinding extends PlainLayoutBinding {
  public final TextView suggestionTitle;
  public final TextView suggestionAuthor;
  public final TextView suggestionStatus;
  public final TextView suggestionDate;
  public final Button suggestionDelete;

  public ListItemPurchaseSuggestBinding(DataBindingComponent bindingComponent, View root) {
    // views() is static so it can run as an argument of this(...), before the superclass
    // constructor.
    this(bindingComponent, root, views(bindingComponent, root, R.id.suggestion_title, R.id.suggestion_author, R.id.suggestion_status, R.id.suggestion_date, R.id.suggestion_delete));
  }

  private ListItemPurchaseSuggestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.suggestionTitle = (TextView) bindings[1];
    this.suggestionAuthor = (TextView) bindings[2];
    this.suggestionStatus = (TextView) bindings[3];
    this.suggestionDate = (TextView) bindings[4];
    // Slot 5 is the fifth id, suggestion_delete; a view of another type under that id fails this
    // cast with ClassCastException.
    this.suggestionDelete = (Button) bindings[5];
  }
}
