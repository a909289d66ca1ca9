/*
 * Looks up a ranking row's position, name and points once, when the binding is built, and keeps
 * them in final fields; nothing is observed or written afterwards.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds gamification_ranking_items, a ranking row: position, name and points. No variables. */
public class GamificationRankingItemsBinding extends PlainLayoutBinding {
  public final TextView rankingItemPosition;
  public final TextView rankingItemName;
  public final TextView rankingItemPoints;

  public GamificationRankingItemsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.ranking_item_position, R.id.ranking_item_name, R.id.ranking_item_points));
  }

  /**
   * Indices 1 to 3 pair by position with the ids handed to views, so the id list and these casts
   * must change together; index 0 is not read.
   */
  private GamificationRankingItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.rankingItemPosition = (TextView) bindings[1];
    this.rankingItemName = (TextView) bindings[2];
    this.rankingItemPoints = (TextView) bindings[3];
  }
}
