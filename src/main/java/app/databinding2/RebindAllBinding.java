package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * Base of the hand-written bindings of the challenges, gamification and statistics screens: any
 * change (a variable set, a watched LiveData changing) marks the whole binding dirty, and the next
 * pass writes every value again in bindAll.
 */
public abstract class RebindAllBinding extends ViewDataBinding {
    private boolean dirty = true;

    protected RebindAllBinding(View root, int liveDataCount) {
        super(null, root, liveDataCount);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        bindAll();
    }

    /** Writes every value into the views. */
    protected abstract void bindAll();

    /** Watches liveData in slot and gives its current value (null without one). */
    protected <T> T watch(int slot, LiveData<T> liveData) {
        updateLiveDataRegistration(slot, liveData);
        return liveData == null ? null : liveData.getValue();
    }

    /** The root of an included layout, found by the include's id. */
    protected static View child(View root, int id) {
        return root.findViewById(id);
    }
}
