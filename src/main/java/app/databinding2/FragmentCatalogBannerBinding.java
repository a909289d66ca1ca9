/*
 * Passes the catalog banner layout's pager to its superclass. The layout binds no variables, so
 * invalidateAll, executeBindings and onFieldChange do nothing, and hasPendingBindings always
 * reports false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import es.velvitro.paulchartres.R;

/** The binding the mapper builds for fragment_catalog_banner; the layout binds no values. */
public class FragmentCatalogBannerBinding extends FragmentBannerCatalogBinding {
  /**
   * Only the banner pager gets an id slot. Slot 0 is the root, which makes the array size passed
   * to mapBindings 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.banner_pager, 1);
  }

  public FragmentCatalogBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FragmentCatalogBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ViewPager2) bindings[1]);
    ((View) bindings[0]).setTag(null);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing is ever pending, because no value is bound to any view.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass was given 0 observable local fields, so no change can arrive here.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
