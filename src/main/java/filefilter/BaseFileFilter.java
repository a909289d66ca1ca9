package filefilter;

import org.apache.commons.io.filefilter.AbstractFileFilter;

/** Base of the filters here: each accept form falls back on the other, as commons-io's AbstractFileFilter does. */
public abstract class BaseFileFilter extends AbstractFileFilter implements FileEntryFilter {
}
