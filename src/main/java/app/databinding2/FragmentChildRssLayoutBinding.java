package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds fragment_child_rss_layout: the layout declares no variables and no views with ids, so only its root. */
public class FragmentChildRssLayoutBinding extends PlainLayoutBinding {
  public FragmentChildRssLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(root);
  }
}
