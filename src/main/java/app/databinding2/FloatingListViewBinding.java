/*
 * Finds the single list view of floating_list_view once and keeps it in a final field.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

/** Binds floating_list_view, a floating list. No variables. */
public class FloatingListViewBinding extends PlainLayoutBinding {
  public final RecyclerView floatingList;

  public FloatingListViewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.floating_list));
  }

  private FloatingListViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    // The first id passed to views lands at index 1, so the list found for R.id.floating_list is
    // read from there.
    this.floatingList = (RecyclerView) bindings[1];
  }
}
