/*
 * Holds the title, date and points views of one score detail row, found by id when the binding is
 * built. Nothing is bound, so the caller writes their text.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds item_score_detail, a score detail row: title, date and points. No variables. */
public class ItemScoreDetailBinding extends PlainLayoutBinding {
  public final TextView scoreDetailTitle;
  public final TextView scoreDetailDate;
  public final TextView scoreDetailPoints;

  public ItemScoreDetailBinding(DataBindingComponent bindingComponent, View root) {
    // The three ids are read back as entries 1, 2 and 3, in this order.
    this(bindingComponent, root, views(bindingComponent, root, R.id.score_detail_title, R.id.score_detail_date, R.id.score_detail_points));
  }

  private ItemScoreDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.scoreDetailTitle = (TextView) bindings[1];
    this.scoreDetailDate = (TextView) bindings[2];
    this.scoreDetailPoints = (TextView) bindings[3];
  }
}
