/*
 * Binds a search result row. views() looks up the chapter and snippet under the root once and
 * returns them after the root, at slots 1 and 2, where the private constructor casts them into
 * fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds search_word_item_layout, a result of the reader's search: chapter and snippet. No variables. */
public class SearchWordItemLayoutBinding extends PlainLayoutBinding {
  public final TextView searchItemChapter;
  public final TextView searchItemSnippet;

  public SearchWordItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // The order of ids here fixes the slots read below.
    this(bindingComponent, root, views(bindingComponent, root, R.id.search_item_chapter, R.id.search_item_snippet));
  }

  private SearchWordItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.searchItemChapter = (TextView) bindings[1];
    this.searchItemSnippet = (TextView) bindings[2];
  }
}
