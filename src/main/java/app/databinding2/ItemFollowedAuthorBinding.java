/*
 * Looks up a followed author's name and count views under the root once and keeps them as final
 * fields, with no model bound.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds item_followed_author, a followed author: name and count. No variables. */
public class ItemFollowedAuthorBinding extends PlainLayoutBinding {
  public final TextView authorName;
  public final TextView authorCount;

  public ItemFollowedAuthorBinding(DataBindingComponent bindingComponent, View root) {
    // Entry 1 becomes the name and entry 2 the count, in the order of the ids passed.
    this(bindingComponent, root, views(bindingComponent, root, R.id.author_name, R.id.author_count));
  }

  private ItemFollowedAuthorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.authorName = (TextView) bindings[1];
    this.authorCount = (TextView) bindings[2];
  }
}
