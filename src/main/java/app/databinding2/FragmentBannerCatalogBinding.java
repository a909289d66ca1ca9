/*
 * Declares the banner pager and builds the concrete FragmentCatalogBannerBinding directly rather
 * than through DataBindingUtil's mapper.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import es.velvitro.paulchartres.R;

/** Holds the views of fragment_catalog_banner: the pager of the catalog's banners. */
public abstract class FragmentBannerCatalogBinding extends ViewDataBinding {
  @NonNull public final ViewPager2 bannerPager;

  /**
   * Stores the pager as passed; localFieldCount sizes ViewDataBinding's observable slots.
   */
  protected FragmentBannerCatalogBinding(Object bindingComponent, View root, int localFieldCount,
      ViewPager2 bannerPager) {
    super(bindingComponent, root, localFieldCount);
    this.bannerPager = bannerPager;
  }

  @NonNull
  public static FragmentBannerCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated unattached so root can give layout parameters; added by hand only when attachToRoot
    // is true and root is not null.
    View view = inflater.inflate(R.layout.fragment_catalog_banner, root, false);
    if (attachToRoot && root != null) root.addView(view);
    return new FragmentCatalogBannerBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
