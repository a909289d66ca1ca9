/*
 * Binds the settings menu to a SettingsViewModel; its only bound value is the holds row's
 * visibility, taken from the view model's isHoldsSettingsVisible StateFlow. setViewModel, and
 * onFieldChange when that flow emits, each set a bit and schedule a rebind. executeBindings clears
 * all bits, re-registers the flow in slot 0 and shows or hides the row. The layout-large and
 * sw600dp bindings extend this class unchanged.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import databinding.SettingsFragmentBinding;
import es.velvitro.paulchartres.R;
import kotlinx.coroutines.flow.StateFlow;
import velvitro.reader.utils.widgets.ItemRowWithIcon;
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel;

/**
 * Binding of fragment_settings. The holds row is shown while the view model's
 * isHoldsSettingsVisible holds. Dirty bits: 1 the watched flow, 2 the view model.
 */
public class FragmentSettingsBinding extends SettingsFragmentBinding {
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_toolbar, 1);
        sViewsWithIds.put(R.id.info_version, 2);
        sViewsWithIds.put(R.id.item_recommendation, 3);
        sViewsWithIds.put(R.id.item_row_accessibility, 4);
        sViewsWithIds.put(R.id.item_row_bookshelves, 5);
        sViewsWithIds.put(R.id.item_row_hold, 6);
        sViewsWithIds.put(R.id.item_row_language, 7);
        sViewsWithIds.put(R.id.settingContainer, 8);
    }

    public FragmentSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: 0 plus the eight ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the StateFlow; the toolbar slot is wrapped by ToggleItemView.bind
        // and the rest are cast.
        super(bindingComponent, root, 1, ToggleItemView.bind((View) bindings[1]), null, (TextView) bindings[2],
                (ItemRowWithIcon) bindings[3], (ItemRowWithIcon) bindings[4], (ItemRowWithIcon) bindings[5],
                (ItemRowWithIcon) bindings[6], (ItemRowWithIcon) bindings[7], (FrameLayout) bindings[8]);
        // -1 sets every bit until invalidateAll below replaces it with 2.
        this.dirtyFlags = -1;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORed in, so a pending flow change in bit 1 stays set.
            this.dirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2 and drops bit 1; executeBindings reads no bits, so any
            // nonzero value gives the same full bind.
            this.dirtyFlags = 2;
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
        // Only slot 0, the holds flow, is watched; returning true makes the base class schedule a
        // rebind.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        StateFlow<Boolean> visible = viewModel != null ? viewModel.isHoldsSettingsVisible() : null;
        // Moves slot 0's registration onto the current flow; a null flow removes the previous
        // registration.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, visible);
        // Example: no view model, or a flow holding false, gives GONE; only true shows the row.
        boolean show = visible != null && Boolean.TRUE.equals(visible.getValue());
        itemRowHold.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
