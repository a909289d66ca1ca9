/*
 * Shows the book's table of contents as a list, where tapping an entry logs an analytics event and
 * asks the presenter to open that item. The presenter is created in onAttach from the host
 * activity, and onViewCreated then fills the list and applies the theme. Because of that order,
 * setTheme has to be called before the view is created, or no colours are applied. The theme's
 * background, secondary and accent colours set the list background, the dividers and the
 * pressed-entry highlight.
 */
package velvitro.reader.reader.navigationContent.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import es.velvitro.paulchartres.R;

import velvitro.reader.base.view.BaseFragment;

import analytics.Analytics;

import org.koin.java.KoinJavaComponent;

import host.ReaderHost;

import theme.ThemeConfig;

import navigation.NavigationContentPresenter;

import adapter.NavigationAdapter;

import toc.NavigationItems;

public class NavigationContentFragment extends BaseFragment {
    @BindView(R.id.lstNavItems)
    ListView mListView;

    @BindView(R.id.clMain)
    ConstraintLayout clMain;

    /**
     * Created in onAttach, so it is always set before onViewCreated calls loadNavigationItems.
     */
    NavigationContentPresenter presenter;
    NavigationAdapter adapter;
    /**
     * Stays null unless setTheme is called, and while it is null applyTheme does nothing.
     */
    private ThemeConfig theme;

    public NavigationContentFragment() {
        super(Boolean.FALSE);
    }

    public static NavigationContentFragment newInstance() {
        return new NavigationContentFragment();
    }

    /**
     * Fetches Analytics from Koin on every tap, then passes the 0-based list position to the
     * presenter.
     */
    @OnItemClick(R.id.lstNavItems)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Analytics analytics = KoinJavaComponent.get(Analytics.class);
        analytics.trackEvent("EVENT_READER_GO_TO_CHAPTER_FROM_TOC");
        presenter.selectItem(position);
    }

    /**
     * Requires adapter to be non-null, which is only guaranteed after loadNavigationItems has run.
     */
    public void setNavigationItems(NavigationItems navigationItems) {
        adapter.setItems(navigationItems);
    }

    /**
     * Asks the presenter for a new adapter only when there is none yet or the current one is
     * empty, so a filled adapter is kept across view recreation. Either way the items are reloaded
     * from the presenter and the adapter is attached again to the newly bound ListView.
     */
    public void loadNavigationItems() {
        if (adapter == null || adapter.getCount() == 0) {
            adapter = presenter.createAdapter();
        }

        setNavigationItems(presenter.getNavigationItems());
        mListView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_content, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadNavigationItems();
        applyTheme();
    }

    /**
     * adapter is non-null here because onViewCreated calls loadNavigationItems first.
     * Color.parseColor throws IllegalArgumentException if the theme returns a string it cannot
     * parse. The same background colour is applied to both the list and the root layout.
     */
    private void applyTheme() {
        if (theme != null) {
            applyThemeColors();
            clMain.setBackgroundColor(Color.parseColor(theme.getBackgroundColor(requireContext())));
            adapter.setTheme(theme);
        }
    }

    private void applyThemeColors() {
        applyBackgroundColor(Color.parseColor(theme.getBackgroundColor(requireContext())));
        applySecondaryColor(Color.parseColor(theme.getSecondaryColor(requireContext())));
        applyAccentColor(Color.parseColor(theme.getAccentColor(requireContext())));
    }

    private void applyBackgroundColor(int color) {
        mListView.setBackgroundColor(color);
    }

    /** The lines between the entries. */
    private void applySecondaryColor(int color) {
        mListView.setDivider(new ColorDrawable(color));
        // Height is in pixels, so the divider is one pixel thick whatever the screen density.
        mListView.setDividerHeight(1);
    }

    /** The entry being pressed. */
    private void applyAccentColor(int color) {
        // Keeps the accent's RGB but sets alpha to 60 of 255, about 24% opacity. For example,
        // accent #FF0000 becomes argb(60, 255, 0, 0).
        mListView.setSelector(new ColorDrawable(Color.argb(60, Color.red(color), Color.green(color), Color.blue(color))));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting activity does not implement
        // ReaderHost.
        presenter = new NavigationContentPresenter((ReaderHost) context);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void setTheme(ThemeConfig theme) {
        this.theme = theme;
    }

}
