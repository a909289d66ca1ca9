/*
 * Looks up the banner item's image and title views through views() and exposes them as fields.
 * There is no variable to bind, so the superclass receives only the root.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds fragment_catalog_banner_item, one banner of the catalog: its image and title. No variables. */
public class FragmentCatalogBannerItemBinding extends PlainLayoutBinding {
  public final ImageView bannerImage;
  public final TextView bannerTitle;

  public FragmentCatalogBannerItemBinding(DataBindingComponent bindingComponent, View root) {
    // The private constructor reads slot 1 as the image and slot 2 as the title, matching the
    // order of the ids passed here.
    this(bindingComponent, root, views(bindingComponent, root, R.id.banner_image, R.id.banner_title));
  }

  private FragmentCatalogBannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.bannerImage = (ImageView) bindings[1];
    this.bannerTitle = (TextView) bindings[2];
  }
}
