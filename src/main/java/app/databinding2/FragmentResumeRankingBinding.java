/*
 * Holds the ranking summary's three text views, found once in the constructor; with no variables
 * this class adds no dirty state.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds fragment_resume_ranking, the ranking summary: title, position and points. No variables. */
public class FragmentResumeRankingBinding extends PlainLayoutBinding {
  public final TextView resumeRankingTitle;
  public final TextView resumeRankingPosition;
  public final TextView resumeRankingPoints;

  public FragmentResumeRankingBinding(DataBindingComponent bindingComponent, View root) {
    // The ids' order must match the indices read below: title at 1, position at 2, points at 3;
    // reordering one side alone casts the wrong view.
    this(bindingComponent, root, views(bindingComponent, root, R.id.resume_ranking_title, R.id.resume_ranking_position, R.id.resume_ranking_points));
  }

  private FragmentResumeRankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.resumeRankingTitle = (TextView) bindings[1];
    this.resumeRankingPosition = (TextView) bindings[2];
    this.resumeRankingPoints = (TextView) bindings[3];
  }
}
