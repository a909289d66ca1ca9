/*
 * Binds the onboarding layout and passes its progress indicator, pager and welcome text to the
 * superclass. Only the adapter variable drives a binding. setAdapter sets dirty bit 1 and requests
 * a rebind, and executeBindings takes and clears the flags, then gives the pager the adapter if it
 * changed. setViewModel only stores the view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import adapters.OnboardingAdapter;
import databinding.ActivityOnboardingBinding;
import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.onboarding.view.StepProgressIndicator;
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel;

/**
 * Binding of activity_on_boarding: the pager shows the adapter variable. Dirty bits: 1 the
 * adapter.
 */
public class ActivityOnBoardingBinding extends ActivityOnboardingBinding {
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_indicator, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.welcome_text, 3);
    }

    public ActivityOnBoardingBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, with the table filling 1 to 3 in the order the superclass constructor takes
        // them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityOnBoardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (StepProgressIndicator) bindings[1], (ViewPager2) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAdapter(OnboardingAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            // Bit 1 is the adapter. OR-ing keeps any bit already set until executeBindings takes
            // them.
            this.dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(OnboardingViewModel viewModel) {
        // No dirty bit and no rebind: executeBindings never reads the view model, so changing it
        // updates no view.
        this.viewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 and so also reapplies the adapter on the next bind.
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
        long dirty;
        // The flags are copied and cleared under the lock, and the views are set outside it. A
        // setAdapter that arrives during the bind sets the bit again for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Skips the call when the pager already holds this adapter. For example, a rebind from
        // invalidateAll with an unchanged adapter leaves the pager as it is.
        if ((dirty & 1) != 0 && viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
    }
}
