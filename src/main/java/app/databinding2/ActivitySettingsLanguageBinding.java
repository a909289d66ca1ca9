/*
 * Binds activity_settings_language, whose root view is the RecyclerView, to a LanguageViewModel
 * that the layout never reads. setViewModel only stores the model and requests no rebind.
 * invalidateAll marks the binding dirty and requests a rebind, and executeBindings only clears
 * that mark. The binding observes no fields, so onFieldChange never reacts.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import databinding.OptionsBottomSheet;
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel;

/**
 * Binding of activity_settings_language. Its view model has nothing the layout shows.
 */
public class ActivitySettingsLanguageBinding extends OptionsBottomSheet {
    /**
     * Null, so mapBindings matches no views by id and fills only the slot of the tagged root.
     */
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sViewsWithIds = null;
    }

    public ActivitySettingsLanguageBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, holding the root, which the private constructor casts to RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ActivitySettingsLanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count means nothing is observed. If the layout's root were
        // not a RecyclerView, this cast would throw.
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        // Starts at -1, and the invalidateAll below replaces it with 1, so the binding reports
        // pending work from construction until its first executeBindings.
        this.dirtyFlags = -1;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(LanguageViewModel viewModel) {
        // The model is stored without touching the dirty flag, so setting it schedules nothing.
        this.viewModel = viewModel;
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
            // True after construction or after invalidateAll, until executeBindings runs.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
