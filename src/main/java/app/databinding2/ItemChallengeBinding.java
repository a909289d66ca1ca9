/*
 * Looks up a challenge row's title, description and progress bar under the root once and keeps
 * them as final fields; nothing is bound from a model, so values come from outside.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds item_challenge, a challenge row: title, description and progress. No variables. */
public class ItemChallengeBinding extends PlainLayoutBinding {
  public final TextView challengeTitle;
  public final TextView challengeDescription;
  public final ProgressBar challengeProgress;

  public ItemChallengeBinding(DataBindingComponent bindingComponent, View root) {
    // Entries 1 to 3 follow the order of the ids: title, description, progress.
    this(bindingComponent, root, views(bindingComponent, root, R.id.challenge_title, R.id.challenge_description, R.id.challenge_progress));
  }

  private ItemChallengeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.challengeTitle = (TextView) bindings[1];
    this.challengeDescription = (TextView) bindings[2];
    this.challengeProgress = (ProgressBar) bindings[3];
  }
}
