/*
 * Binds the web view screen's views by id and passes them to the base binding in slot order, but
 * keeps no dirty state. invalidateAll and executeBindings do nothing and hasPendingBindings always
 * answers false, so a request to run pending bindings has no work. setFragment only stores the
 * value.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import es.velvitro.paulchartres.R;

import app.options.WebViewFragment;
import velvitro.reader.otk.view.webview.OtkWebview;

/** The binding that the mapper builds for fragment_otk_web_view; the fragment variable binds nothing. */
public class FragmentOtkWebViewBinding extends FragmentWebViewBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.swipe_refresh, 2);
    sViewsWithIds.put(R.id.web_view_container, 3);
    sViewsWithIds.put(R.id.webview, 4);
    sViewsWithIds.put(R.id.progress_bar, 5);
    sViewsWithIds.put(R.id.loading_view, 6);
    sViewsWithIds.put(R.id.error_container, 7);
  }

  public FragmentOtkWebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private FragmentOtkWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 0 observed slots. Slot 1 holds the include root handed to ToggleItemView.bind;
    // slots 2 to 7 are cast in the same order as the ids above.
    super(bindingComponent, root, 0, ToggleItemView.bind((View) bindings[1]),
        (SwipeRefreshLayout) bindings[2], (FrameLayout) bindings[3], (OtkWebview) bindings[4],
        (ProgressBar) bindings[5], (View) bindings[6], (FrameLayout) bindings[7]);
    ((View) bindings[0]).setTag(null);
  }

  @Override
  public void setFragment(@Nullable WebViewFragment fragment) {
    // Stored without requesting a rebind, since no pass reads it.
    this.fragment = fragment;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false because there is never anything to rebind.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
