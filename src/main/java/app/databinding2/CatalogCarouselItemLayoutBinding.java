/*
 * Holds the cover image and title text of one catalog carousel item, which PlainLayoutBinding's
 * views helper looks up by id. Nothing is bound, so other code writes the cover and the title.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds catalog_carousel_item_layout, a title of a catalog carousel: its cover and title. No variables. */
public class CatalogCarouselItemLayoutBinding extends PlainLayoutBinding {
  public final ImageView carouselItemCover;
  public final TextView carouselItemTitle;

  public CatalogCarouselItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.carousel_item_cover, R.id.carousel_item_title));
  }

  /**
   * Slot 1 is the cover and slot 2 is the title, matching the order of the ids passed to views.
   * Slot 0 is not read, and bindingComponent goes no further than here.
   */
  private CatalogCarouselItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.carouselItemCover = (ImageView) bindings[1];
    this.carouselItemTitle = (TextView) bindings[2];
  }
}
