/*
 * Looks up the badge image and name under the root once and keeps them as final fields for outside
 * code to fill.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds item_badge, a badge: its image and name. No variables. */
public class ItemBadgeBinding extends PlainLayoutBinding {
  public final ImageView badgeImage;
  public final TextView badgeName;

  public ItemBadgeBinding(DataBindingComponent bindingComponent, View root) {
    // Entry 1 of the array becomes the image and entry 2 the name, following the order of the ids
    // passed.
    this(bindingComponent, root, views(bindingComponent, root, R.id.badge_image, R.id.badge_name));
  }

  private ItemBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.badgeImage = (ImageView) bindings[1];
    this.badgeName = (TextView) bindings[2];
  }
}
