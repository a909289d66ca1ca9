/*
 * Finds the badges title and list once, in the order the ids are given to views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

/** Binds fragment_badges, the badges page: its title and list. No variables. */
public class FragmentBadgesBinding extends PlainLayoutBinding {
  public final TextView badgesTitle;
  public final RecyclerView badgesList;

  public FragmentBadgesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.badges_title, R.id.badges_list));
  }

  private FragmentBadgesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    // Index 1 is badges_title and index 2 is badges_list, matching the order of the ids passed to
    // views.
    this.badgesTitle = (TextView) bindings[1];
    this.badgesList = (RecyclerView) bindings[2];
  }
}
