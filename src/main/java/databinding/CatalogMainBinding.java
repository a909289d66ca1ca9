package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

/**
 * Holds the views of catalog_main, the frame of the home tab: the container the catalog goes in
 * and the one that covers it with an error.
 */
public abstract class CatalogMainBinding extends ViewDataBinding {
  @NonNull public final FrameLayout container;
  @NonNull public final FrameLayout errorContainer;

  protected CatalogMainBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout container, FrameLayout errorContainer) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.errorContainer = errorContainer;
  }

  @NonNull
  public static CatalogMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    View view = inflater.inflate(R.layout.catalog_main, root, false);
    if (attachToRoot && root != null) root.addView(view);
    return new CatalogMainBindingImpl(DataBindingUtil.getDefaultComponent(), view);
  }
}
