/*
 * Combines a list of FileEntryFilter instances with logical OR, for both accept forms. A file
 * passes as soon as one child filter accepts it. The list is copied at construction and a null
 * list becomes empty. An empty list accepts nothing, because the loop never reaches a true result.
 */
package filefilter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrFileFilter extends BaseFileFilter implements Serializable {

    private final List<FileEntryFilter>
            filters;

    public OrFileFilter(final List<FileEntryFilter> fileFilters) {
        if (fileFilters == null) {
            this.filters = new ArrayList<>();
        } else {
            this.filters = new ArrayList<>(fileFilters);
        }
    }

    @Override
    public boolean accept(final File file) {
        for (final FileEntryFilter fileFilter : this.filters) {
            // The first acceptance returns at once, so later filters are not called for that file.
            if (fileFilter.accept(file)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        builder.append("(");
        if (this.filters != null) {
            // Children are joined with commas and no spaces, so two children A and B print as the
            // base text followed by "(A,B)".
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
        for (final FileEntryFilter fileFilter : this.filters) {
            if (fileFilter.accept(dir, name)) {
                return true;
            }
        }
        return false;
    }

}
