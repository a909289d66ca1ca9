/*
 * Maps the accessibility settings views into slots and passes them to
 * AccessibilitySettingsBinding's constructor. With no expressions, the dirty flag is its only
 * state: invalidateAll sets it and schedules a bind, hasPendingBindings reports it,
 * executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

/**
 * Binding of fragment_settings_accessibility. It has no binding expressions: it only finds its
 * views.
 */
public class FragmentSettingsAccessibilityBinding extends AccessibilitySettingsBinding {
    /**
     * Slots 1 to 5 for the views handed to the superclass; slot 0 is not read.
     */
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_switch, 1);
        sViewsWithIds.put(R.id.second_switch, 2);
        sViewsWithIds.put(R.id.first_toggle_item, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.view2, 5);
    }

    public FragmentSettingsAccessibilityBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: 0 plus the five ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentSettingsAccessibilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor; local field count is 0 because
        // nothing is observed.
        super(bindingComponent, root, 0, (SwitchCompat) bindings[1], (SwitchCompat) bindings[2],
                ToggleItemView.bind((View) bindings[3]), (AppCompatTextView) bindings[4], (View) bindings[5]);
        // -1 sets every bit until invalidateAll below replaces it with 1.
        this.dirtyFlags = -1;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; executeBindings sets it back to 0.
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
        // No field is observed, so every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
