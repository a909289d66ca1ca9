/*
 * Finds the challenges main screen's included toolbar, tab layout and pager in the constructor,
 * and keeps a ChallengesMainViewModel that callers can read back. Setting the view model only
 * invalidates. bindAll is empty, so no view changes when the rebind runs.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel;

/** Binding of fragment_challenges_main: toolbar, tabs and the pager of its two pages. */
public class FragmentChallengesMainBinding extends RebindAllBinding {
    public final ToggleItemView includedToolbar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    private ChallengesMainViewModel mViewModel;

    public FragmentChallengesMainBinding(DataBindingComponent bindingComponent, View root) {
        super(root, 0);
        this.includedToolbar = ToggleItemView.bind(child(root, R.id.included_toolbar));
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.viewPager = root.findViewById(R.id.view_pager);
        // Clears the root's tag after the views are found, as the other bindings here do after
        // mapping.
        root.setTag(null);
        invalidateAll();
    }

    public static FragmentChallengesMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Built here, not through the app's mapper (DataBinderMapperImpl).
        View view = inflater.inflate(R.layout.fragment_challenges_main, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        // Passes no binding component on this path.
        return new FragmentChallengesMainBinding(null, view);
    }

    public void setViewModel(ChallengesMainViewModel viewModel) {
        mViewModel = viewModel;
        // Schedules a rebind instead of binding immediately. With bindAll empty, the model is only
        // stored.
        invalidateAll();
    }

    public ChallengesMainViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindAll() {
    }
}
