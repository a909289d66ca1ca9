/*
 * Looks up both buttons and the title view by id on the source view and assigns them to a
 * SearchResultItemAddSuggestViewHolder; unbind clears all three.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import butterknife.internal.Utils;

public class SearchResultItemAddSuggestViewHolder_ViewBinding implements  Unbinder {

  private SearchResultItemAddSuggestViewHolder holder;

  public SearchResultItemAddSuggestViewHolder_ViewBinding(final SearchResultItemAddSuggestViewHolder holder, final View source) {
    this.holder = holder;
    // Buttons are checked to be AppCompatButton and a mismatched or missing view throws with the
    // field name.
    holder.buttonOk = Utils.findRequiredViewAsType(source, R.id.add_suggest_button_ok, "field 'buttonOk'", AppCompatButton.class);
    holder.buttonCancel = Utils.findRequiredViewAsType(source, R.id.add_suggest_button_no, "field 'buttonCancel'", AppCompatButton.class);
    // Title is bound as a plain View, so no type check is made.
    holder.title = Utils.findRequiredView(source, R.id.add_suggest_title, "field 'title'");
  }

  @Override
  public void unbind() {
    SearchResultItemAddSuggestViewHolder target = this.holder;
    // A second unbind throws because the first one nulled the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.buttonOk = null;
    target.buttonCancel = null;
    target.title = null;
  }
}
