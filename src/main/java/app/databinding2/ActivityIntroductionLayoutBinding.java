/*
 * Binds the introduction layout's title, pager and next button, with no variables. The casts read
 * slots 1 to 3 in the same order as the ids passed to views, so the order of ids and the order of
 * casts must match.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import es.velvitro.paulchartres.R;

/** Binds activity_introduction_layout, the introduction: its title, pages and next button. No variables. */
public class ActivityIntroductionLayoutBinding extends PlainLayoutBinding {
  public final TextView introTitle;
  public final ViewPager2 introPager;
  public final Button introNext;

  public ActivityIntroductionLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // The ids go in the order title, pager, next, which the casts below read as slots 1, 2 and 3.
    this(bindingComponent, root, views(bindingComponent, root, R.id.intro_title, R.id.intro_pager, R.id.intro_next));
  }

  private ActivityIntroductionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.introTitle = (TextView) bindings[1];
    this.introPager = (ViewPager2) bindings[2];
    this.introNext = (Button) bindings[3];
  }
}
