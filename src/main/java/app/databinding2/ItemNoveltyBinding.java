/*
 * Holds the title and description views of one novelty, found by id when the binding is built.
 * Nothing is bound, so the caller writes their text.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds item_novelty, a novelty of the what's new screen: title and description. No variables. */
public class ItemNoveltyBinding extends PlainLayoutBinding {
  public final TextView noveltyTitle;
  public final TextView noveltyDescription;

  public ItemNoveltyBinding(DataBindingComponent bindingComponent, View root) {
    // The two ids are read back as entries 1 and 2, in this order.
    this(bindingComponent, root, views(bindingComponent, root, R.id.novelty_title, R.id.novelty_description));
  }

  private ItemNoveltyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.noveltyTitle = (TextView) bindings[1];
    this.noveltyDescription = (TextView) bindings[2];
  }
}
