/*
 * Passes the empty_text view to the SleepingBinding constructor and tags the root, after clearing
 * the tag on the view in slot 0. Every rebind hook is empty: invalidateAll schedules nothing,
 * hasPendingBindings always answers false, and executeBindings writes no view. The constructor
 * also never calls invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** The binding of view_sleeping_binding: it holds no value of its own. */
public class ViewSleepingBindingLayoutBinding extends SleepingBinding {
  /**
   * Only R.id.empty_text is mapped, to slot 1, so mapBindings gets size 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.empty_text, 1);
  }

  public ViewSleepingBindingLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ViewSleepingBindingLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
