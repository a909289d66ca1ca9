package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings of layouts that declare no variables: the views are found once and there is
 * nothing to write into them.
 */
public abstract class PlainLayoutBinding extends ViewDataBinding {
  protected PlainLayoutBinding(View root) {
    super(null, root, 0);
    root.setTag(null);
    setRootTag(root);
  }

  /** Finds the views: the root at 0, then the views of ids at 1, 2, ... in that order. */
  protected static Object[] views(DataBindingComponent bindingComponent, View root, int... ids) {
    SparseIntArray viewsWithIds = new SparseIntArray(ids.length);
    for (int i = 0; i < ids.length; i++) {
      viewsWithIds.put(ids[i], i + 1);
    }
    return mapBindings(bindingComponent, root, ids.length + 1, null, viewsWithIds);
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
