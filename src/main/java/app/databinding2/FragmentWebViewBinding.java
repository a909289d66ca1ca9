/*
 * Declares the views of the web app screen as final fields that a concrete subclass's constructor
 * fills, plus a fragment reference that subclass handles through setFragment. inflate hands the
 * layout to the data binding library, which builds the subclass registered for that layout id, so
 * callers receive this abstract type and never name the concrete class.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import es.velvitro.paulchartres.R;

import app.options.WebViewFragment;
import velvitro.reader.otk.view.webview.OtkWebview;

/**
 * Holds the views of fragment_otk_web_view, the web app screen: the page in pull-to-refresh, its
 * progress and loading views, and the container that covers it with an error layout.
 */
public abstract class FragmentWebViewBinding extends ViewDataBinding {
  @NonNull public final ToggleItemView toolbarBinding;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final FrameLayout webViewContainer;
  @NonNull public final OtkWebview webview;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final View loadingView;
  @NonNull public final FrameLayout errorContainer;
  @Nullable protected WebViewFragment fragment;

  protected FragmentWebViewBinding(Object bindingComponent, View root, int localFieldCount,
      ToggleItemView toolbarBinding, SwipeRefreshLayout swipeRefresh, FrameLayout webViewContainer,
      OtkWebview webview, ProgressBar progressBar, View loadingView, FrameLayout errorContainer) {
    // localFieldCount sizes the library's table of watched observables and is chosen by the
    // subclass.
    super(bindingComponent, root, localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.swipeRefresh = swipeRefresh;
    this.webViewContainer = webViewContainer;
    this.webview = webview;
    this.progressBar = progressBar;
    this.loadingView = loadingView;
    this.errorContainer = errorContainer;
  }

  public abstract void setFragment(@Nullable WebViewFragment fragment);

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal goes through DataBindingUtil with the default binding component, so the
    // class returned is whichever binding the app's mapper registers for fragment_otk_web_view.
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater,
        R.layout.fragment_otk_web_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
