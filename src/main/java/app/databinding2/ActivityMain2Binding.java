/*
 * Finds the drawer container and navigation view by id and hands them to ActivityMainBinding; it
 * has no binding expressions. dirtyFlags records a pending rebind: invalidateAll sets it to 1 and
 * requests a rebind, executeBindings clears it to 0, and hasPendingBindings reports whether it is
 * non-zero. Each access to the flag is synchronized on the binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import databinding.ActivityMainBinding;
import es.velvitro.paulchartres.R;

/**
 * Binding of activity_main2. It has no binding expressions: it only finds its views.
 */
public class ActivityMain2Binding extends ActivityMainBinding {
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_container, 1);
        sViewsWithIds.put(R.id.nav_view, 2);
    }

    public ActivityMain2Binding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the table fills 1 and 2, and those are the two views passed to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityMain2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (BottomNavigationView) bindings[2]);
        // The -1 is replaced at once by invalidateAll, which sets the flag to 1 and schedules the
        // first bind.
        this.dirtyFlags = -1;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind, since there are no expressions to evaluate.
            this.dirtyFlags = 0;
        }
    }
}
