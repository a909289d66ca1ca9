/*
 * Binds the four view fields of ReaderContentsViewFragment from a layout and releases them again;
 * unbind can run only once.
 */
package velvitro.reader.reader.annotations.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.paulchartres.R;

public class ReaderContentsViewFragment_ViewBinding implements Unbinder {
  private ReaderContentsViewFragment target;

  /**
   * Lookups throw if an id is missing. The typed ones also throw if the view is of another class,
   * while tabUnselected accepts any View.
   */
  public ReaderContentsViewFragment_ViewBinding(ReaderContentsViewFragment target, View source) {
    this.target = target;

    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabUnselected = Utils.findRequiredView(source, R.id.tab_unselected, "field 'tabUnselected'");
  }

  @Override
  public void unbind() {
    ReaderContentsViewFragment target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clMain = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.tabUnselected = null;
  }
}
