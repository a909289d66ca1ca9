package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import k1.a_2;

import y3.b_2;
import y3.c_2;

/**
 * The remove_facets view is bound as a field and also gets the click listener that forwards to
 * target.onClick.
 */
public class SearchResultsFacetsItemViewHolder_ViewBinding implements Unbinder {

  private SearchResultsFacetsItemViewHolder target;

  public SearchResultsFacetsItemViewHolder_ViewBinding(final SearchResultsFacetsItemViewHolder target, final View source) {
    this.target = target;
    target.facetIcon = c_2.e(source, R.id.facets_icon, "field 'facetIcon'", AppCompatImageView.class);
    target.facetText = c_2.e(source, R.id.facets_text, "field 'facetText'", TextView.class);
    View view =
        c_2.d(source, R.id.remove_facets, "field 'facetRemove' and method 'onClick'");
    target.facetRemove = c_2.b(view, R.id.remove_facets, "field 'facetRemove'", AppCompatImageView.class);
    view1 =
        view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(final View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The close drawable is loaded once per holder, from the row's context.
    target.icRemoveFacet = a_2.e(source.getContext(), R.drawable.i_close_24);
  }

  private View view1;
}
