/*
 * Fills a SearchFilterItemViewHolder's view and string fields from a source view: each view is
 * found by id, three with a type check, and both strings come from the source context's resources.
 * unbind nulls the view fields and drops the holder reference.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import butterknife.internal.Utils;

public class SearchFilterItemViewHolder_ViewBinding implements Unbinder {

  private SearchFilterItemViewHolder holder;

  public SearchFilterItemViewHolder_ViewBinding(final SearchFilterItemViewHolder holder, final View source) {
    this.holder = holder;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type.
    holder.txtLabel = Utils.findRequiredViewAsType(source, R.id.filter_label, "field 'txtLabel'", TextView.class);
    holder.mRecyclerValues = Utils.findRequiredViewAsType(source, R.id.filter_list_values, "field 'mRecyclerValues'", RecyclerView.class);
    holder.motionLayout = Utils.findRequiredViewAsType(source, R.id.search_filter_list_item_view, "field 'motionLayout'", MotionLayout.class);
    holder.arrowView = Utils.findRequiredView(source, R.id.arrows_direction, "field 'arrowView'");

    // Strings are read once here; unbind leaves them in place and clears only the views.
    final Resources resources = source.getContext().getResources();
    holder.strListMore = resources.getString(R.string.STRING_LIST_SEE_MORE);
    holder.strListLess = resources.getString(R.string.STRING_LIST_SEE_LESS);
  }

  @Override
  public void unbind() {
    SearchFilterItemViewHolder holder = this.holder;
    // The first call nulls the holder reference, so a second unbind throws IllegalStateException.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.txtLabel = null;
    holder.mRecyclerValues = null;
    holder.motionLayout = null;
    holder.arrowView = null;
  }
}
