/*
 * Binds the more-options screen, whose header image, user photo, user name and options list carry
 * no binding expressions. The class therefore only locates those views and keeps the dirty-flag
 * bookkeeping that ViewDataBinding expects. mapBindings fills a five-slot array, with the root
 * ScrollView at slot 0 and the id-mapped views at 1 to 4, and the private constructor hands them
 * to the superclass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;
import velvitro.reader.utils.widgets.CircleUserPhoto;

public class MoreOptionsBinding extends MoreOptionsViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final ScrollView scrollRoot;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These slot numbers must match the indexes the private constructor casts.
        sparseIntArray.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.circle_user_logo, 2);
        sViewsWithIds.put(R.id.user_name, 3);
        sViewsWithIds.put(R.id.more_options_list, 4);
    }

    public MoreOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks that a pass is due; executeBindings has no view to write.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private MoreOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 observed local fields match onFieldChange, which always returns false.
        super(bindingComponent, root, 0, (CircleUserPhoto) bindings[2], (AppCompatImageView) bindings[1], (LinearLayoutCompat) bindings[4], null, (AppCompatTextView) bindings[3]);
        // invalidateAll at the end of this constructor overwrites this with 1.
        this.dirtyFlags = -1;
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, and it lets hasPendingBindings report false
        // afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
