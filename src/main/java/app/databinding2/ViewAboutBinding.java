/*
 * Binds the about view's two texts. views() gathers them once, with the root at 0, the app name at
 * 1 and the version at 2, and the private constructor casts them; nothing here sets their text.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds view_about, the about view: the app name and version. No variables. */
public class ViewAboutBinding extends PlainLayoutBinding {
  public final TextView aboutAppName;
  public final TextView aboutVersion;

  public ViewAboutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.about_app_name, R.id.about_version));
  }

  private ViewAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.aboutAppName = (TextView) bindings[1];
    this.aboutVersion = (TextView) bindings[2];
  }
}
