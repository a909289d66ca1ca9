package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.paulchartres.R;

/**
 * Binding of the statistics screen (fragment_statistics). The phone's layout has the format
 * actions, the tabs and the pager of the two pages; the tablet's (layout-large) has the format
 * tabs, the week's chart and the container of its two parts. Views of the other layout are null.
 */
public abstract class FragmentStatisticsTabletBinding extends RebindAllBinding {
    public final ToggleItemView toolbarLayout;
    public final ToggleItemView toolbarContainer;
    public final StatisticsFormatsBinding statisticsActions;
    public final View extraAction;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final StatisticsFormatsBinding statisticsContent;
    public final View tabAll;
    public final LinearLayout statisticsChart;
    public final View flMain;
    public final EmptyStateBinding statisticsEmpty;
    public final View loadingView;

    protected FragmentStatisticsTabletBinding(View root) {
        super(root, 0);
        View toolbar = root.findViewById(R.id.toolbar_layout);
        this.toolbarLayout = toolbar == null ? null : ToggleItemView.bind(toolbar);
        toolbar = root.findViewById(R.id.toolbar_container);
        this.toolbarContainer = toolbar == null ? null : ToggleItemView.bind(toolbar);
        this.statisticsActions = StatisticsFormatsBinding.bind(root.findViewById(R.id.statistics_actions));
        this.extraAction = root.findViewById(R.id.extra_action);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.viewPager = root.findViewById(R.id.view_pager);
        this.statisticsContent = StatisticsFormatsBinding.bind(root.findViewById(R.id.statistics_content));
        this.tabAll = root.findViewById(R.id.tab_all);
        this.statisticsChart = root.findViewById(R.id.statistics_chart);
        this.flMain = root.findViewById(R.id.flMain);
        this.statisticsEmpty = EmptyStateBinding.bind(root.findViewById(R.id.statistics_empty));
        this.loadingView = root.findViewById(R.id.loading_view);
    }

    @Override
    protected void bindAll() {
    }

    /** The layout's folder, read from its root's tag, picks the binding. */
    public static FragmentStatisticsTabletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Built here, not through the app's mapper (DataBinderMapperImpl).
        View view = inflater.inflate(R.layout.fragment_statistics, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return "layout-large/fragment_statistics_0".equals(view.getTag())
                ? new FragmentStatisticsLargeBinding(null, view)
                : new FragmentStatisticsBinding(null, view);
    }
}
