package velvitro.reader.search.presenter.adapter.model;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import y3.c_2;

/**
 * Fills the holder's views and strings from the inflated row. Each id and field pair must match
 * the holder's annotations.
 */
public class SearchFilterItemViewHolder_ViewBinding implements Unbinder {

  private SearchFilterItemViewHolder holder;

  public SearchFilterItemViewHolder_ViewBinding(final SearchFilterItemViewHolder holder, final View source) {
    this.holder = holder;
    holder.txtLabel = c_2.e(source, R.id.filter_label, "field 'txtLabel'", TextView.class);
    holder.mRecyclerValues = c_2.e(source, R.id.filter_list_values, "field 'mRecyclerValues'", RecyclerView.class);
    holder.motionLayout = c_2.e(source, R.id.search_filter_list_item_view, "field 'motionLayout'", MotionLayout.class);
    holder.arrowView = c_2.d(source, R.id.arrows_direction, "field 'arrowView'");

    // Both strings are resolved once, from the row's own context.
    final Resources resources = source.getContext().getResources();
    holder.strListMore = resources.getString(R.string.STRING_LIST_SEE_MORE);
    holder.strListLess = resources.getString(R.string.STRING_LIST_SEE_LESS);
  }
}
