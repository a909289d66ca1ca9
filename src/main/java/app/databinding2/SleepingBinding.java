package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of view_sleeping_binding, the empty state that the favorites and the book club include;
 * ViewSleepingBindingLayoutBinding binds it. The including binding sets its visibility.
 */
public abstract class SleepingBinding extends ViewDataBinding {
  public final TextView emptyText;

  protected SleepingBinding(Object bindingComponent, View root, int localFieldCount, TextView emptyText) {
    super(bindingComponent, root, localFieldCount);
    this.emptyText = emptyText;
  }
}
