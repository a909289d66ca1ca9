/*
 * Looks up the icon, title and description of one way to earn points once, when the binding is
 * built, and keeps them in final fields. Nothing is observed or written afterwards, so every value
 * on screen is set by whoever holds the binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds gamification_information_point, one way of earning points: icon, title and description. No variables. */
public class GamificationInformationPointBinding extends PlainLayoutBinding {
  public final ImageView informationPointIcon;
  public final TextView informationPointTitle;
  public final TextView informationPointDescription;

  public GamificationInformationPointBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.information_point_icon, R.id.information_point_title, R.id.information_point_description));
  }

  /**
   * Indices 1 to 3 pair by position with the ids handed to views: icon, then title, then
   * description. Reordering one list without the other casts a view to the wrong type; index 0 is
   * not read.
   */
  private GamificationInformationPointBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.informationPointIcon = (ImageView) bindings[1];
    this.informationPointTitle = (TextView) bindings[2];
    this.informationPointDescription = (TextView) bindings[3];
  }
}
