/*
 * Shows a tabbed pager of reader contents under a toolbar titled with the book's title.
 * onViewCreated reads the title, registers a page listener and colors the views. onStart builds
 * the pager adapter and links the tabs to it, and onHiddenChanged retitles, recolors and refreshes
 * the adapter whenever the fragment is shown. The page listener keeps non-EPUB books off the third
 * page by showing an info dialog whose callback moves the pager back to the second page.
 */
package velvitro.reader.reader.annotations.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import es.velvitro.paulchartres.R;

import format.BookFormat;

import host.ReaderHost;

import velvitro.reader.base.view.BaseFragment;

import pager.ReaderContentsPagerAdapter;

import theme.ThemeConfig;

/**
 * Hosts the tabbed contents pager and themes the toolbar and tabs. pagerAdapter exists only after
 * onStart has run, and onHiddenChanged uses it without a null check.
 */
public class ReaderContentsViewFragment extends BaseFragment {
    /**
     * Set from the arguments in onViewCreated and pushed to the toolbar each time the fragment is
     * shown.
     */
    String bookTitle;
    ReaderHost host;

    private ThemeConfig theme;
    private Menu optionsMenu;

    private ReaderContentsPagerAdapter pagerAdapter;

    @BindView(R.id.view_pager)
    protected ViewPager2 viewPager;
    @BindView(R.id.tab_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.tab_unselected)
    protected View tabUnselected;
    @BindView(R.id.clMain)
    ConstraintLayout clMain;

    /**
     * Does nothing until a theme is set. Any color string that Color.parseColor cannot read throws
     * IllegalArgumentException.
     */
    private void applyViewTheme() {
        if (theme != null) {
            applyMenuTheme();
            clMain.setBackgroundColor(Color.parseColor(theme.getBackgroundColor(requireContext())));

            tabUnselected.setBackgroundColor(Color.parseColor(theme.getTabUnselectedColor(requireContext())));
            // The first color is for unselected tab text and the second for the selected tab,
            // which the indicator below also uses.
            tabLayout.setTabTextColors(
                    Color.parseColor(theme.getTabTextColor(requireContext())),
                    Color.parseColor(theme.getTabSelectedColor(requireContext()))
            );
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(theme.getTabSelectedColor(requireContext())));
        }
    }

    /**
     * The first menu item's icon is tinted only when optionsMenu is non-null; the toolbar is
     * colored whenever a theme is set.
     */
    private void applyMenuTheme() {
        if (theme != null) {
            setToolbarBackgroundColor(Color.parseColor(theme.getBackgroundColor(requireContext())));
            setToolbarTitleColor(Color.parseColor(theme.getTitleColor(requireContext())));
            setToolbarIconColor(Color.parseColor(theme.getIconColor(requireContext())));
            if (optionsMenu != null && optionsMenu.getItem(0) != null) {
                optionsMenu.getItem(0).getIcon().setColorFilter(Color.parseColor(theme.getIconColor(requireContext())), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Only the title goes into the arguments, under the key onViewCreated reads.
     */
    public static ReaderContentsViewFragment newInstance(String title, boolean isEpub) {
        ReaderContentsViewFragment fragment = new ReaderContentsViewFragment();

        Bundle args = new Bundle();
        args.putString("book_title", title);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the activity implements ReaderHost; the page listener
        // asks this host for the book format.
        host = (ReaderHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_annotations_and_bookmarks, container, false);
        // Binding fills the fields that onViewCreated and onStart use.
        ButterKnife.bind(this, view);
        return view;
    }

    public void setTheme(ThemeConfig theme) {
        this.theme = theme;
        // The adapter is themed once onStart has run. The view colors are applied only while tabLayout is bound.
        if (pagerAdapter != null) {
            pagerAdapter.setTheme(theme);
        }
        if (tabLayout != null) {
            applyViewTheme();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Every time the panel is shown, the title, theme and pager content are refreshed.
        if (!hidden) {
            setToolbarTitle(bookTitle);
            applyViewTheme();

            pagerAdapter.refreshContent();
            pagerAdapter.refreshState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart creates a new adapter once per view with the theme current at that moment. Later
        // changes reach it through setTheme.
        if (viewPager.getAdapter() == null) {
            pagerAdapter = new ReaderContentsPagerAdapter(getChildFragmentManager(), getLifecycle(), theme);
            viewPager.setAdapter(pagerAdapter);

            // The mediator creates one tab per page and calls onTabConfigured to label each one;
            // attach keeps the selected tab and the current page in step.
            TabLayoutMediator mediator = new TabLayoutMediator(tabLayout,
                    viewPager,
                    this::onTabConfigured);
            mediator.attach();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            String title = args.getString("book_title");
            // A missing title leaves any earlier bookTitle in place.
            if (title != null) {
                bookTitle = title;
            }
        }

        // Registered before onStart creates the adapter, which is why the callback checks
        // pagerAdapter for null.
        registerPageChangeListener();
        applyViewTheme();
    }

    private void onTabConfigured(TabLayout.Tab tab, int position) {
        // Labels come from the adapter, so this relies on pagerAdapter having been set in onStart
        // before the mediator was attached.
        tab.setText(pagerAdapter.getPageTitle(requireContext(), position));
    }

    private void registerPageChangeListener() {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                if (pagerAdapter != null) {
                    pagerAdapter.onPageChanged();
                }

                // Positions count from zero, so 2 is the third page. For a book whose format is
                // not EPUB, selecting it shows an info dialog, and the callback passed with that
                // dialog moves the pager to position 1. EPUB books and all other pages get the
                // default handling.
                if (!(host.getBookFormat() == BookFormat.EPUB) && position == 2 /*NOTES FRAGMENT*/) {
                    showInfoDialog(R.string.MENU_SETTINGS_INFO_LABEL,
                            R.string.ERROR_NOTES_NOT_AVAILABLE,
                            R.string.REUSABLE_KEY_ACCEPT,
                            this::showSecondPage);
                } else {
                    super.onPageSelected(position);
                }
            }

            private void showSecondPage() {
                viewPager.setCurrentItem(1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
