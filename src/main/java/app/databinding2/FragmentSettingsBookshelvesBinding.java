/*
 * Finds the bookshelf settings views and keeps them in its own fields, extending ViewDataBinding
 * directly. inflate builds the binding without a binder mapper: it inflates detached, attaches
 * when asked and a root exists, then maps the views. With no expressions, the dirty flag is the
 * only state: invalidateAll sets it, hasPendingBindings reports it, executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

/**
 * Binding of fragment_settings_bookshelves: the download type choices and the Wi-Fi only switch.
 * It has no binding expressions.
 */
public class FragmentSettingsBookshelvesBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a bind is pending; starts at -1 and is set to 1 by the constructor's
     * invalidateAll.
     */
    private long dirtyFlags;
    public final RadioButton checkAlwaysDownload;
    public final RadioButton checkNeverDownload;
    public final LinearLayout containerAlwaysDownload;
    public final LinearLayout containerNeverDownload;
    public final TextView headerTitle;
    public final SwitchCompat switchOnlyWifi;
    /**
     * Holds a ToggleItemView wrapped around slot 7's view, not the raw view.
     */
    public final ToggleItemView toolbarLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_always_download, 1);
        sViewsWithIds.put(R.id.check_never_download, 2);
        sViewsWithIds.put(R.id.container_always_download, 3);
        sViewsWithIds.put(R.id.container_never_download, 4);
        sViewsWithIds.put(R.id.header_title, 5);
        sViewsWithIds.put(R.id.switch_only_wifi, 6);
        sViewsWithIds.put(R.id.toolbar_layout, 7);
    }

    public FragmentSettingsBookshelvesBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: 0 plus the seven ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentSettingsBookshelvesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed.
        super(bindingComponent, root, 0);
        this.checkAlwaysDownload = (RadioButton) bindings[1];
        this.checkNeverDownload = (RadioButton) bindings[2];
        this.containerAlwaysDownload = (LinearLayout) bindings[3];
        this.containerNeverDownload = (LinearLayout) bindings[4];
        this.headerTitle = (TextView) bindings[5];
        this.switchOnlyWifi = (SwitchCompat) bindings[6];
        this.toolbarLayout = ToggleItemView.bind((View) bindings[7]);
        this.dirtyFlags = -1;
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentSettingsBookshelvesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Built here, not through the app's mapper (DataBinderMapperImpl).
        View view = inflater.inflate(R.layout.fragment_settings_bookshelves, root, false);
        // With a null root the view is returned detached, even when attachToRoot is true.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new FragmentSettingsBookshelvesBinding(null, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 replaces the -1 start value; any nonzero value counts as pending.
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
        // With 0 local fields no change can arrive, so false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing is the whole bind, since no view takes a bound value.
            this.dirtyFlags = 0;
        }
    }
}
