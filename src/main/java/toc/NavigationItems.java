/*
 * Wraps the entries in a list that is never null; size and get read straight through it, so an
 * out-of-range position throws.
 */
package toc;

import java.util.ArrayList;
import java.util.List;

import font.FontStyle;

/** A book's table of contents, in reading order. */
public class NavigationItems {
    private final List<FontStyle> items;

    public NavigationItems(List<FontStyle> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    public List<FontStyle> getItems() { return items; }
    public int size() { return items.size(); }
    public FontStyle get(int position) { return items.get(position); }
}
