package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

/** Binds activity_changed_pass, the change-password activity: the container of its form. No variables. */
public class ActivityChangedPassBinding extends PlainLayoutBinding {
  public final FrameLayout changePassContainer;

  public ActivityChangedPassBinding(DataBindingComponent bindingComponent, View root) {
    super(root);
    this.changePassContainer = (FrameLayout) root;
  }
}
