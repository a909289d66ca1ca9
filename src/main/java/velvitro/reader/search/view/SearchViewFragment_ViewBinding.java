/*
 * Looks up SearchViewFragment's annotated views and strings from a root view, wires three click
 * listeners, and clears them again on unbind. The constructor resolves each id with
 * Utils.findRequiredView or findRequiredViewAsType, which fail with the quoted field description
 * when a view is missing or of the wrong type. search_all, backgroundSearch and experiences get
 * debouncing listeners that forward to target.onClick. unbind nulls the bound view fields and
 * removes the listeners, and may run only once.
 */
package velvitro.reader.search.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.paulchartres.R;

import velvitro.reader.search.view.widgets.SearchFilterTypeView;
import velvitro.reader.search.view.widgets.ToolbarSearchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchViewFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SearchViewFragment target;

    /**
     * The clicked views are kept so unbind can remove their listeners even after the target's
     * fields are cleared.
     */
    private View searchAllView;

    private View backgroundSearchView;

    private View experiencesView;

    public SearchViewFragment_ViewBinding(SearchViewFragment target, View source) {
        this.target = target;

        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.search_view_container, "field 'mContainerLayout'", FrameLayout.class);
        View view;
        // The raw view is found once, kept for the listener, and cast for the typed field.
        view = Utils.findRequiredView(source, R.id.search_all, "field 'searchAll' and method 'onClick'");
        target.searchAll = Utils.castView(view, R.id.search_all, "field 'searchAll'", ConstraintLayout.class);
        searchAllView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewSeparate = Utils.findRequiredView(source, R.id.viewSeparateMonth, "field 'viewSeparate'");
        target.searchFilterTypeView = Utils.findRequiredViewAsType(source, R.id.searchFilterTypeView, "field 'searchFilterTypeView'", SearchFilterTypeView.class);
        target.motionView = Utils.findRequiredViewAsType(source, R.id.motion_search, "field 'motionView'", MotionLayout.class);
        view = Utils.findRequiredView(source, R.id.backgroundSearch, "field 'backgroundSearch' and method 'onClick'");
        target.backgroundSearch = view;
        backgroundSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbarSearchView = Utils.findRequiredViewAsType(source, R.id.toolBarSearch, "field 'toolbarSearchView'", ToolbarSearchView.class);
        target.viewPagerSearch = Utils.findRequiredViewAsType(source, R.id.viewPagerSearch, "field 'viewPagerSearch'", ViewPager2.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.loadingViewPager = Utils.findRequiredViewAsType(source, R.id.loadingViewPager, "field 'loadingViewPager'", ProgressBar.class);
        target.txtExperiences = Utils.findRequiredViewAsType(source, R.id.txtExperiences, "field 'txtExperiences'", AppCompatTextView.class);
        target.txtSearchAll = Utils.findRequiredViewAsType(source, R.id.txtSearchAll, "field 'txtSearchAll'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.experiences, "field 'btExperiences' and method 'onClick'");
        target.btExperiences = Utils.castView(view, R.id.experiences, "field 'btExperiences'", ConstraintLayout.class);
        experiencesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The strings come from the source view's context, filling the @BindString fields.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTitle = res.getString(R.string.SEARCH);
        target.mFilterTitle = res.getString(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON);
    }

    public void unbind() {
        View view;
        SearchViewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call throws.
        this.target = null;

        target.mLoadingView = null;
        target.mContainerLayout = null;
        target.searchAll = null;
        target.viewSeparate = null;
        target.searchFilterTypeView = null;
        target.motionView = null;
        target.backgroundSearch = null;
        target.toolbarSearchView = null;
        target.viewPagerSearch = null;
        target.tabLayout = null;
        target.loadingViewPager = null;
        target.txtExperiences = null;
        target.txtSearchAll = null;
        // The two string fields are left as they are.
        target.btExperiences = null;

        view = searchAllView;
        // Removing the listeners stops the views from keeping the target reachable through their
        // click handlers.
        view.setOnClickListener((View.OnClickListener) null);
        searchAllView = null;

        view = backgroundSearchView;
        view.setOnClickListener((View.OnClickListener) null);
        backgroundSearchView = null;

        view = experiencesView;
        view.setOnClickListener((View.OnClickListener) null);
        experiencesView = null;
    }
}
