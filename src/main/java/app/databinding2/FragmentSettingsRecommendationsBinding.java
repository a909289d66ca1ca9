/*
 * Maps the recommendations settings views into slots and passes them to
 * SettingsRecommendationsBinding's constructor. With no expressions, the dirty flag is its only
 * state: invalidateAll sets it and schedules a bind, hasPendingBindings reports it,
 * executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.SettingsRecommendationsBinding;
import es.velvitro.paulchartres.R;

/**
 * Binding of fragment_settings_recommendations. It has no binding expressions: it only finds its
 * views.
 */
public class FragmentSettingsRecommendationsBinding extends SettingsRecommendationsBinding {
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a bind is pending; starts at -1 and is set to 1 by the constructor's
     * invalidateAll.
     */
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.recommendations_layout, 2);
        sViewsWithIds.put(R.id.recommendations_switch, 3);
        sViewsWithIds.put(R.id.toolbar_layout, 4);
    }

    public FragmentSettingsRecommendationsBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: 0 plus the four ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentSettingsRecommendationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor; slot 4 is wrapped by
        // ToggleItemView.bind and local field count is 0.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (SwitchCompat) bindings[3], ToggleItemView.bind((View) bindings[4]));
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
        // Nothing is observed, so every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
