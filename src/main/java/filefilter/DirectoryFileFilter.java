/*
 * Accepts a File only when it is a directory, through one shared instance published under two
 * constant names.
 */
package filefilter;

import java.io.File;
import java.io.Serializable;

public class DirectoryFileFilter extends BaseFileFilter implements Serializable {

    public static final FileEntryFilter DIRECTORY = new DirectoryFileFilter();

    public static final FileEntryFilter DIRECTORY_FILTER = DIRECTORY;

    protected DirectoryFileFilter() {
    }

    @Override
    public boolean accept(final File file) {
        return file.isDirectory();
    }
}
