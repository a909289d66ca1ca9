/*
 * Looks up the about screen's toolbar and version text once, at construction, through
 * PlainLayoutBinding.views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds fragment_about, the about screen: its toolbar and version line. No variables. */
public class FragmentAboutBinding extends PlainLayoutBinding {
  public final Toolbar toolbar;
  public final TextView versionText;

  public FragmentAboutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.toolbar, R.id.versionText));
  }

  private FragmentAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    // Indexes follow the order of the ids passed to views, starting at 1: toolbar is 1 and
    // versionText is 2, so reordering the ids there means reordering these casts.
    this.toolbar = (Toolbar) bindings[1];
    this.versionText = (TextView) bindings[2];
  }
}
