/*
 * Wires a SearchResultsFacetsItemViewHolder to its source view: icon and text views by id and
 * type, the remove icon as both a field and the click target that forwards to onClick, and the
 * close drawable loaded through ContextCompat.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchResultsFacetsItemViewHolder_ViewBinding implements Unbinder {

  private SearchResultsFacetsItemViewHolder target;

  public SearchResultsFacetsItemViewHolder_ViewBinding(final SearchResultsFacetsItemViewHolder target, final View source) {
    this.target = target;
    target.facetIcon = Utils.findRequiredViewAsType(source, R.id.facets_icon, "field 'facetIcon'", AppCompatImageView.class);
    target.facetText = Utils.findRequiredViewAsType(source, R.id.facets_text, "field 'facetText'", TextView.class);
    // The remove view is fetched once and reused for the field, the click listener and view1,
    // which unbind uses to detach the listener.
    View view =
        Utils.findRequiredView(source, R.id.remove_facets, "field 'facetRemove' and method 'onClick'");
    target.facetRemove = Utils.castView(view, R.id.remove_facets, "field 'facetRemove'", AppCompatImageView.class);
    view1 =
        view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession before calling
    // doClick, so rapid taps produce a single removal.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.icRemoveFacet = ContextCompat.getDrawable(source.getContext(), R.drawable.i_close_24);
  }

  private View view1;

  @Override
  public void unbind() {
    SearchResultsFacetsItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.facetIcon = null;
    target.facetText = null;
    target.facetRemove = null;
    // Detaching the listener drops its reference to the holder; the drawable field is left set.
    view1.setOnClickListener(null);
    view1 = null;
  }
}
