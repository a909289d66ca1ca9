/*
 * Looks up the list of total statistics once, when the binding is built, and keeps it in a final
 * field; nothing is observed or written afterwards.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

/** Binds fragment_statistics_total, the total statistics: their list. No variables. */
public class FragmentStatisticsTotalBinding extends PlainLayoutBinding {
  public final RecyclerView totalStatisticsList;

  public FragmentStatisticsTotalBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.total_statistics_list));
  }

  /**
   * Index 1 pairs with the single id handed to views; index 0 is not read.
   */
  private FragmentStatisticsTotalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.totalStatisticsList = (RecyclerView) bindings[1];
  }
}
