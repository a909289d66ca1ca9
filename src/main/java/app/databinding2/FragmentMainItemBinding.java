/*
 * Looks up the three frame layouts once at construction and exposes them as final fields; nothing
 * here observes data or rebinds.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds fragment_main_item, the search screens' frame: the main and secondary panes and the error view. No variables. */
public class FragmentMainItemBinding extends PlainLayoutBinding {
  public final FrameLayout mainFramelayout;
  public final FrameLayout secondaryFramelayout;
  public final FrameLayout containerErrorView;

  public FragmentMainItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.main_framelayout, R.id.secondary_framelayout, R.id.container_error_view));
  }

  private FragmentMainItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    // Slots 1 to 3 follow the order of the ids passed to views above, so reordering one list means
    // reordering the other.
    this.mainFramelayout = (FrameLayout) bindings[1];
    this.secondaryFramelayout = (FrameLayout) bindings[2];
    this.containerErrorView = (FrameLayout) bindings[3];
  }
}
