/*
 * Binds one option row of separator, icon, title and counter. views() finds the four ids under the
 * root once and returns them at slots 1 to 4 in the order passed, and the private constructor
 * casts them into fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds view_more_option_item, an option of the more screen: separator, icon, title and counter. No variables. */
public class ViewMoreOptionItemBinding extends PlainLayoutBinding {
  public final View optionSeparator;
  public final ImageView optionIcon;
  public final TextView optionTitle;
  public final TextView optionCounter;

  public ViewMoreOptionItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.option_separator, R.id.option_icon, R.id.option_title, R.id.option_counter));
  }

  private ViewMoreOptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    // The separator is kept as a plain View, so any view type under that id fits.
    this.optionSeparator = (View) bindings[1];
    this.optionIcon = (ImageView) bindings[2];
    this.optionTitle = (TextView) bindings[3];
    this.optionCounter = (TextView) bindings[4];
  }
}
