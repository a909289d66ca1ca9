/*
 * Binds the rankings activity's toolbar and page container, with no variables. views fills slots
 * in the order the ids are given, and the casts read slot 1 as the toolbar and slot 2 as the
 * container.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds activity_ranking, the rankings activity: its toolbar and the container of its page. No variables. */
public class ActivityRankingBinding extends PlainLayoutBinding {
  public final Toolbar toolbar;
  public final FrameLayout rankingContainer;

  public ActivityRankingBinding(DataBindingComponent bindingComponent, View root) {
    // The order of ids sets the slots, so it must match the casts in the private constructor.
    this(bindingComponent, root, views(bindingComponent, root, R.id.toolbar, R.id.ranking_container));
  }

  private ActivityRankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.toolbar = (Toolbar) bindings[1];
    this.rankingContainer = (FrameLayout) bindings[2];
  }
}
