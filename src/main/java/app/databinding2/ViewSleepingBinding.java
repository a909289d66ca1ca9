package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds view_sleeping: the layout declares no variables and no views with ids, so only its root. */
public class ViewSleepingBinding extends PlainLayoutBinding {
  public ViewSleepingBinding(DataBindingComponent bindingComponent, View root) {
    super(root);
  }
}
