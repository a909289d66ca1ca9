/*
 * Holds the ranking page's summary and three buttons, found once in the constructor; with no
 * variables this class adds no dirty state.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds fragment_ranking, the ranking page: the summary and the month, global and score detail buttons. No variables. */
public class FragmentRankingBinding extends PlainLayoutBinding {
  public final TextView rankingSummary;
  public final Button rankingMonth;
  public final Button rankingGlobal;
  public final Button scoreDetails;

  public FragmentRankingBinding(DataBindingComponent bindingComponent, View root) {
    // The ids' order must match the indices read below: ranking_summary lands at 1, ranking_month
    // at 2, ranking_global at 3, score_details at 4.
    this(bindingComponent, root, views(bindingComponent, root, R.id.ranking_summary, R.id.ranking_month, R.id.ranking_global, R.id.score_details));
  }

  private FragmentRankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the root is handed on; bindingComponent serves only the lookup above.
    super(root);
    this.rankingSummary = (TextView) bindings[1];
    this.rankingMonth = (Button) bindings[2];
    this.rankingGlobal = (Button) bindings[3];
    this.scoreDetails = (Button) bindings[4];
  }
}
