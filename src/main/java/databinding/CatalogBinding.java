/*
 * Declares the catalog screen's view references and an optional view model, and leaves
 * setViewModel to the concrete binding. inflate always builds a FragmentCatalogBinding from a
 * layout inflated unattached, then adds it to root itself when asked. The returned binding's root
 * is therefore the catalog view, never the parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.FragmentCatalogBinding;
import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel;

/**
 * Holds the views of fragment_catalog, the home catalog: the banner container, the sections list,
 * its progress, and the footer link shown once the whole catalog is loaded.
 */
public abstract class CatalogBinding extends ViewDataBinding {
  @NonNull public final FrameLayout catalogBannerContainer;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final ProgressBar progress;
  @NonNull public final View footerDivider;
  @NonNull public final TextView footerLink;
  /**
   * Null by default; getViewModel returns whatever the concrete binding has stored here.
   */
  @Nullable protected CatalogViewModel mViewModel;

  protected CatalogBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout catalogBannerContainer, RecyclerView recyclerView, ProgressBar progress,
      View footerDivider, TextView footerLink) {
    super(bindingComponent, root, localFieldCount);
    this.catalogBannerContainer = catalogBannerContainer;
    this.recyclerView = recyclerView;
    this.progress = progress;
    this.footerDivider = footerDivider;
    this.footerLink = footerLink;
  }

  public abstract void setViewModel(@Nullable CatalogViewModel viewModel);

  @Nullable
  public CatalogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing root with attachToRoot false lets root supply layout params while the returned view
    // stays the catalog layout rather than root.
    View view = inflater.inflate(R.layout.fragment_catalog, root, false);
    // With a null root, attachToRoot true is skipped without error.
    if (attachToRoot && root != null) root.addView(view);
    return new FragmentCatalogBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
