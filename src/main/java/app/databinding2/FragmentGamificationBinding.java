/*
 * Looks up the gamification screen's included toolbar, tab layout and pager through views() and
 * exposes them. The toolbar slot is wrapped by ToggleItemView.bind, and nothing is bound because
 * the layout has no variables.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import es.velvitro.paulchartres.R;

/** Binds fragment_gamification, the gamification screen: its toolbar, tabs and pages. No variables. */
public class FragmentGamificationBinding extends PlainLayoutBinding {
  public final ToggleItemView toolbarLayout;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;

  public FragmentGamificationBinding(DataBindingComponent bindingComponent, View root) {
    // With the ids in this order, the toolbar lands in slot 1, the tabs in slot 2 and the pager in
    // slot 3.
    this(bindingComponent, root, views(bindingComponent, root, R.id.toolbar_layout, R.id.tab_layout, R.id.view_pager));
  }

  private FragmentGamificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.toolbarLayout = ToggleItemView.bind((View) bindings[1]);
    this.tabLayout = (TabLayout) bindings[2];
    this.viewPager = (ViewPager2) bindings[3];
  }
}
