/*
 * Resolves catalog_main's two frame containers by id through mapBindings and hands them to
 * CatalogMainBinding. There are no variables or observables, so every rebinding hook is a no-op.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Finds the views of catalog_main; the layout binds no values. */
public class CatalogMainBindingImpl extends CatalogMainBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root, whose tag
   * the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.error_container, 2);
  }

  public CatalogMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array size: the root plus the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private CatalogMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[2]);
    ((View) bindings[0]).setTag(null);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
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
