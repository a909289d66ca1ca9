package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout_nubeplayer: the layout declares no variables and no views with ids, so only its root. */
public class LayoutNubeplayerBinding extends PlainLayoutBinding {
  public LayoutNubeplayerBinding(DataBindingComponent bindingComponent, View root) {
    super(root);
  }
}
