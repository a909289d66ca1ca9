/*
 * Holds the three dot views of the loading animation, found by id when the binding is built.
 * Nothing is bound, so the caller animates them.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds lineal_dot_animation_view, the three dots of the loading animation. No variables. */
public class LinealDotAnimationViewBinding extends PlainLayoutBinding {
  public final View dotFirst;
  public final View dotSecond;
  public final View dotThird;

  public LinealDotAnimationViewBinding(DataBindingComponent bindingComponent, View root) {
    // The three ids are read back as entries 1, 2 and 3, in this order.
    this(bindingComponent, root, views(bindingComponent, root, R.id.dot_first, R.id.dot_second, R.id.dot_third));
  }

  private LinealDotAnimationViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.dotFirst = (View) bindings[1];
    this.dotSecond = (View) bindings[2];
    this.dotThird = (View) bindings[3];
  }
}
