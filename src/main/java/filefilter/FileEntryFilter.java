package filefilter;

import org.apache.commons.io.filefilter.IOFileFilter;

/** A filter of files and of names in a directory: commons-io's IOFileFilter under the name the filters use. */
public interface FileEntryFilter extends IOFileFilter {
}
