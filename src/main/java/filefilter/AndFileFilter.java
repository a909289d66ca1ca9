/*
 * Combines a list of FileEntryFilter instances with logical AND, for both the File form and the
 * directory-plus-name form of accept. A file passes only when every child filter accepts it. The
 * list is copied at construction and a null list becomes empty, and an empty AND accepts nothing.
 * toString prints the base text followed by the children in parentheses.
 */
package filefilter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AndFileFilter extends BaseFileFilter implements Serializable {

    private final List<FileEntryFilter> filters;

    public AndFileFilter(final List<FileEntryFilter> fileFilters) {
        if (fileFilters == null) {
            this.filters = new ArrayList<>();
        } else {
            // Copying the list means later changes to the caller's list do not change what this
            // filter accepts.
            this.filters = new ArrayList<>(fileFilters);
        }
    }


    @Override
    public boolean accept(final File file) {
        // An empty list returns false instead of the vacuous true a plain loop would give.
        if (this.filters.isEmpty()) {
            return false;
        }
        for (final FileEntryFilter fileFilter : this.filters) {
            // The first rejection ends the loop, so filters after it are not called for that file.
            if (!fileFilter.accept(file)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        builder.append("(");
        if (this.filters != null) {
            for (int i = 0; i < this.filters.size(); i++) {
                if (i > 0) {
                    builder.append(",");
                }
                final Object filter = this.filters.get(i);
                builder.append(filter == null ? "null" : filter.toString());
            }
        }
        builder.append(")");
        return builder.toString();
    }

    @Override
    public boolean accept(final File dir, final String name) {
        if (this.filters.isEmpty()) {
            return false;
        }
        for (final FileEntryFilter fileFilter : this.filters) {
            if (!fileFilter.accept(dir, name)) {
                return false;
            }
        }
        return true;
    }
}
