/*
 * Accepts an entry whose name ends with any of the given suffixes, using an IOCase rule that is
 * case-sensitive by default. The File form tests only File.getName(), and the directory-plus-name
 * form ignores the directory. The suffix array is copied at construction. An empty array accepts
 * nothing, because no loop pass can return true.
 */
package filefilter;

import java.io.File;
import java.io.Serializable;

public class SuffixFileFilter extends BaseFileFilter implements Serializable {

    private final String[] suffixes;
    private final org.apache.commons.io.IOCase caseSensitivity;

    public SuffixFileFilter(final String[] suffixes) {
        this(suffixes, org.apache.commons.io.IOCase.SENSITIVE);
    }

    @Override
    public boolean accept(final File file) {
        final String name = file.getName();
        for (final String suffix : this.suffixes) {
            // With IOCase.INSENSITIVE, "Photo.JPG" matches the suffix ".jpg", while the default
            // SENSITIVE rule rejects it.
            if (this.caseSensitivity.checkEndsWith(name, suffix)) {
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
        if (this.suffixes != null) {
            for (int i = 0; i < this.suffixes.length; i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(this.suffixes[i]);
            }
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * A null array is rejected, and a null case rule falls back to SENSITIVE, so accept never sees
     * a null array or rule.
     */
    public SuffixFileFilter(final String[] suffixes, final org.apache.commons.io.IOCase caseSensitivity) {
        if (suffixes == null) {
            throw new IllegalArgumentException("The array of suffixes must not be null");
        }
        this.suffixes = new String[suffixes.length];
        // Copying the array keeps later edits to the caller's array out of this filter.
        System.arraycopy(suffixes, 0, this.suffixes, 0, suffixes.length);
        this.caseSensitivity = caseSensitivity == null ? org.apache.commons.io.IOCase.SENSITIVE : caseSensitivity;
    }

    @Override
    public boolean accept(final File dir, final String name) {
        for (final String suffix : this.suffixes) {
            if (this.caseSensitivity.checkEndsWith(name, suffix)) {
                return true;
            }
        }
        return false;
    }

}
