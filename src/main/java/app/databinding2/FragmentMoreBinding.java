/*
 * Exposes the views of the more screen as final fields for other code to fill. No slot is
 * observed, and executeBindings only clears the pending flag. The binding can be built from an
 * already inflated root or through inflate, which creates the root first.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;
import more.MoreHeaderView;

/**
 * Binding of fragment_more: the header (user photo, name, library logo) and the container of the
 * option rows. It has no binding expressions.
 */
public class FragmentMoreBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    public final MoreHeaderView headerView;
    public final LinearLayout optionsContainer;
    public final ImageView userLogo;
    public final TextView userName;

    static {
        sViewsWithIds = new SparseIntArray();
        // circle_user_logo fills slot 1, which the constructor casts to MoreHeaderView.
        sViewsWithIds.put(R.id.circle_user_logo, 1);
        sViewsWithIds.put(R.id.more_options_list, 2);
        sViewsWithIds.put(R.id.user_logo, 3);
        sViewsWithIds.put(R.id.user_name, 4);
    }

    public FragmentMoreBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.headerView = (MoreHeaderView) bindings[1];
        this.optionsContainer = (LinearLayout) bindings[2];
        this.userLogo = (ImageView) bindings[3];
        this.userName = (TextView) bindings[4];
        // Set to all bits here; invalidateAll right after narrows it to 1 and requests the first
        // pass.
        this.dirtyFlags = -1;
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Built here, not through the app's mapper (DataBinderMapperImpl).
        View view = inflater.inflate(R.layout.fragment_more, root, false);
        // attachToRoot is honoured only when a parent is given; the parent is also passed to
        // inflate so the root gets its layout params.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new FragmentMoreBinding(null, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag, and it means a pass is pending.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flag keeps hasPendingBindings false until
            // the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
