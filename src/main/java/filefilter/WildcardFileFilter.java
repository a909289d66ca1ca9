/*
 * Matches entry names against one wildcard pattern through FilenameUtils.wildcardMatch, where "?"
 * stands for one character and "*" for any run of characters. The pattern is stored as a
 * one-element array, so each loop checks exactly one wildcard. Case sensitivity comes from IOCase
 * and defaults to SENSITIVE. The File form tests File.getName(), and the directory-plus-name form
 * ignores the directory.
 */
package filefilter;

import java.io.File;
import java.io.Serializable;

public class WildcardFileFilter extends BaseFileFilter implements Serializable {

    private final String[] wildcards;
    private final org.apache.commons.io.IOCase caseSensitivity;

    public WildcardFileFilter(final String wildcard) {
        this(wildcard, null);
    }

    @Override
    public boolean accept(final File file) {
        final String name = file.getName();
        for (final String wildcard : this.wildcards) {
            // For example, "*.txt" matches "notes.txt" but not "notes.txt.bak", because the
            // pattern must cover the whole name.
            if (org.apache.commons.io.FilenameUtils.wildcardMatch(name, wildcard, this.caseSensitivity)) {
                return true;
            }
        }
        return false;
    }

    public WildcardFileFilter(final String wildcard, final org.apache.commons.io.IOCase caseSensitivity) {
        // A null wildcard throws IllegalArgumentException here, so matching never receives a null
        // pattern.
        if (wildcard == null) {
            throw new IllegalArgumentException("The wildcard must not be null");
        }
        this.wildcards = new String[] { wildcard };
        // Passing null from the one-argument constructor selects case-sensitive matching.
        this.caseSensitivity = caseSensitivity == null ? org.apache.commons.io.IOCase.SENSITIVE : caseSensitivity;
    }

    @Override
    public boolean accept(final File dir, final String name) {
        for (final String wildcard : this.wildcards) {
            if (org.apache.commons.io.FilenameUtils.wildcardMatch(name, wildcard, this.caseSensitivity)) {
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
        if (this.wildcards != null) {
            for (int i = 0; i < this.wildcards.length; i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(this.wildcards[i]);
            }
        }
        builder.append(")");
        return builder.toString();
    }
}
