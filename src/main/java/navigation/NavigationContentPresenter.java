/*
 * Gives the contents tab its list. getNavigationItems reads the open book's stored content and
 * keeps its table of contents. selectItem later passes the entry at a position to the host, so it
 * depends on the list from the last load.
 */
package navigation;

import java.util.ArrayList;

import adapter.NavigationAdapter;
import content.ReaderContent;
import format.BookFormat;
import host.ReaderHost;
import store.ReaderStore;
import toc.NavigationItems;

/** The table of contents of the book read (a PDF has none here); a chosen entry opens in the reader. */
public class NavigationContentPresenter {
    private final ReaderHost host;
    private NavigationItems items;

    public NavigationContentPresenter(ReaderHost host) {
        this.host = host;
    }

    public NavigationAdapter createAdapter() {
        return new NavigationAdapter(host.getContext());
    }

    public NavigationItems getNavigationItems() {
        // For a PDF the store is not read at all, and the list is empty.
        ReaderContent content = host.getBookFormat() == BookFormat.PDF ? null : new ReaderStore().load(host.getBook().getId());
        items = content == null ? new NavigationItems(new ArrayList<>()) : content.getToc();
        return items;
    }

    public void selectItem(int position) {
        // Before any load, or for a position outside the list, nothing happens.
        if (items != null && position >= 0 && position < items.size()) host.onAnnotationsMenuSelected(items.get(position));
    }
}
