/*
 * Serves the three tabs of the reader's contents panel to a ViewPager2. It keeps a reference to
 * each page it made or found, so theme changes and reloads reach pages already on screen. Position
 * 0 is the table of contents, and positions 1 and 2 are annotation pages filtered to bookmarks and
 * notes.
 */
package pager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import es.velvitro.paulchartres.R;
import presenter.AnnotationsPresenter;
import theme.ThemeConfig;
import velvitro.reader.reader.annotations.view.AnnotationsViewFragment;
import velvitro.reader.reader.navigationContent.view.NavigationContentFragment;

/** The tabs of the contents panel: the table of contents, the bookmarks and the notes. */
public class ReaderContentsPagerAdapter extends FragmentStateAdapter {
    /**
     * The order of these titles fixes the tab positions, and their length fixes the tab count that
     * createFragment, getItemCount and getPageTitle all rely on.
     */
    private static final int[] TITLES = {R.string.READER_TAB_CONTENTS, R.string.READER_TAB_BOOKMARKS, R.string.READER_TAB_NOTES};

    /**
     * Indexed by tab position. An entry stays null until its page is made or restored.
     */
    private final Fragment[] pages = new Fragment[TITLES.length];
    private ThemeConfig theme;

    public ReaderContentsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ThemeConfig theme) {
        super(fragmentManager, lifecycle);
        this.theme = theme;
        // Pages that the fragment manager restored were not made by createFragment.
        for (Fragment page : fragmentManager.getFragments()) {
            // A restored annotation page goes back to slot 1 when its argument filter is
            // bookmarks, and to slot 2 for any other filter.
            if (page instanceof NavigationContentFragment) pages[0] = page;
            else if (page instanceof AnnotationsViewFragment) pages[page.requireArguments().getInt("key_filter_annotations_bookmarks") == AnnotationsPresenter.FILTER_BOOKMARKS ? 1 : 2] = page;
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment page;
        if (position == 0) {
            NavigationContentFragment contents = NavigationContentFragment.newInstance();
            // With no theme yet, setTheme is not called on the page. A later setTheme on the
            // adapter still reaches it through pages.
            if (theme != null) contents.setTheme(theme);
            page = contents;
        } else {
            AnnotationsViewFragment annotations = AnnotationsViewFragment.newInstance(
                    position == 1 ? AnnotationsPresenter.FILTER_BOOKMARKS : AnnotationsPresenter.FILTER_NOTES);
            if (theme != null) annotations.setTheme(theme);
            page = annotations;
        }
        // Replaces any earlier page at this position, so later theme and reload calls reach the
        // page that is now shown.
        pages[position] = page;
        return page;
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }

    public String getPageTitle(Context context, int position) {
        return context.getString(TITLES[position]);
    }

    public void setTheme(ThemeConfig theme) {
        this.theme = theme;
        for (Fragment page : pages) {
            // Slots still null fail both instanceof checks and are skipped. Those pages take the
            // stored theme when createFragment makes them.
            if (page instanceof AnnotationsViewFragment) ((AnnotationsViewFragment) page).setTheme(theme);
            else if (page instanceof NavigationContentFragment) ((NavigationContentFragment) page).setTheme(theme);
        }
    }

    /** Loads the bookmarks and notes again. */
    public void refreshContent() {
        for (Fragment page : pages) {
            // Leaves the table of contents out. Annotation pages not yet added to an activity are
            // skipped too.
            if (page instanceof AnnotationsViewFragment && page.isAdded()) ((AnnotationsViewFragment) page).loadAnnotations();
        }
    }

    /** Loads the table of contents again. */
    public void refreshState() {
        for (Fragment page : pages) {
            // Checks for an existing view rather than isAdded, so a contents page whose view is
            // gone is not reloaded.
            if (page instanceof NavigationContentFragment && page.getView() != null) ((NavigationContentFragment) page).loadNavigationItems();
        }
    }

    /** Another tab is shown: its bookmarks or notes are loaded again. */
    public void onPageChanged() {
        // Reloads both annotation tabs, not just the one now shown.
        refreshContent();
    }
}
