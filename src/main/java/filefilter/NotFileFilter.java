/*
 * Inverts one wrapped FileEntryFilter for both accept forms, and its toString puts the inner
 * filter's text in parentheses after the base text.
 */
package filefilter;

import java.io.File;
import java.io.Serializable;

public class NotFileFilter extends BaseFileFilter implements Serializable {

    private final FileEntryFilter filter;

    public NotFileFilter(final FileEntryFilter fileFilter) {
        super();
        // Rejecting null here lets both accept methods and toString use the wrapped filter without
        // a null check.
        if (fileFilter == null) {
            throw new IllegalArgumentException("The filter must not be null");
        }
        this.filter = fileFilter;
    }

    @Override
    public boolean accept(final File file) {
        return !this.filter.accept(file);
    }

    @Override
    public boolean accept(final File file, final String name) {
        return !this.filter.accept(file, name);
    }

    @Override
    public String toString() {
        return super.toString() + "(" + this.filter.toString() + ")";
    }
}
