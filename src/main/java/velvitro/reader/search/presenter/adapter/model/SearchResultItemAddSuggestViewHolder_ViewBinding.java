package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import y3.c_2;

/**
 * Binds both buttons with their class. The title is looked up without one, matching its plain View
 * field.
 */
public class SearchResultItemAddSuggestViewHolder_ViewBinding implements  Unbinder {

  private SearchResultItemAddSuggestViewHolder holder;

  public SearchResultItemAddSuggestViewHolder_ViewBinding(final SearchResultItemAddSuggestViewHolder holder, final View source) {
    this.holder = holder;
    holder.buttonOk = c_2.e(source, R.id.add_suggest_button_ok, "field 'buttonOk'", AppCompatButton.class);
    holder.buttonCancel = c_2.e(source, R.id.add_suggest_button_no, "field 'buttonCancel'", AppCompatButton.class);
    holder.title = c_2.d(source, R.id.add_suggest_title, "field 'title'");
  }
}
