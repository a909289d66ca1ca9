/*
 * Wraps the binding of an included notification view and forwards the parent's lifecycle calls to
 * it. The parent has no expressions of its own, so its flag only marks a pending pass.
 * Invalidation, the pending check, the lifecycle owner and each pass are all passed on to the
 * child binding in detail.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.paulchartres.R;

/**
 * Binding of fragment_notification_content: the open notification (view_notification_content,
 * included as "detail" and bound by its id).
 */
public class FragmentNotificationContentBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.detail, 1);
  }
  public final ViewNotificationContentBinding detail;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentNotificationContentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FragmentNotificationContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slot 1 is the root of the include, found by its id; the child binding is built on that view.
    this.detail = new ViewNotificationContentBinding(bindingComponent, (View) bindings[1]);
    // Registers detail as a child so its work runs as part of this binding.
    setContainedBinding(this.detail);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentNotificationContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Built here, not through the app's mapper (DataBinderMapperImpl).
    View view = inflater.inflate(R.layout.fragment_notification_content, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new FragmentNotificationContentBinding(null, view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the parent also invalidates the child, so a full rebind reaches both.
    detail.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if either this flag or the child has work.
    return detail.hasPendingBindings();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same owner, so any lifecycle-bound observation in it follows the parent's
    // owner.
    detail.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings within this pass.
    executeBindingsOn(detail);
  }
}
