/*
 * Looks up the month ranking's title and list once, when the binding is built, and keeps them in
 * final fields; nothing is observed or written afterwards, so whoever holds the binding sets the
 * title and fills the list.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

/** Binds frame_ranking_month_view, the month ranking: its title and list. No variables. */
public class FrameRankingMonthViewBinding extends PlainLayoutBinding {
  public final TextView rankingMonthTitle;
  public final RecyclerView rankingMonthList;

  public FrameRankingMonthViewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.ranking_month_title, R.id.ranking_month_list));
  }

  /**
   * Indices 1 and 2 pair by position with the ids handed to views, so the id list and these casts
   * must change together; index 0 is not read.
   */
  private FrameRankingMonthViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.rankingMonthTitle = (TextView) bindings[1];
    this.rankingMonthList = (RecyclerView) bindings[2];
  }
}
