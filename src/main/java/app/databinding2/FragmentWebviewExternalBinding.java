/*
 * Looks up the external web view and its progress bar once, when the binding is built, and keeps
 * them in final fields; nothing is observed or written afterwards.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds fragment_webview_external, the external web page: the web view and its progress. No variables. */
public class FragmentWebviewExternalBinding extends PlainLayoutBinding {
  public final WebView webviewExternal;
  public final ProgressBar webviewExternalProgress;

  public FragmentWebviewExternalBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.webview_external, R.id.webview_external_progress));
  }

  /**
   * Indices 1 and 2 pair by position with the ids handed to views, so the id list and these casts
   * must change together; index 0 is not read.
   */
  private FragmentWebviewExternalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.webviewExternal = (WebView) bindings[1];
    this.webviewExternalProgress = (ProgressBar) bindings[2];
  }
}
