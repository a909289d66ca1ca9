package filefilter;

import java.io.File;
import java.io.Serializable;

/**
 * Tests only the file name against its wildcards, using the configured case sensitivity. The first
 * wildcard that passes accepts the file.
 */
public class WildcardFileFilter extends BaseFileFilter implements Serializable {

    private final String[] wildcards;
    private final cx.d_2 caseSensitivity;

    public WildcardFileFilter(final String wildcard) {
        this(wildcard, null);
    }

    @Override
    public boolean accept(final File file) {
        // Only the last path element is tested, so parent directories never affect the result.
        final String name = file.getName();
        for (final String wildcard : this.wildcards) {
            if (this.caseSensitivity.h(name, wildcard)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null wildcard is rejected here. A null case sensitivity falls back to SENSITIVE.
     */
    public WildcardFileFilter(final String wildcard, final cx.d_2 caseSensitivity) {
        if (wildcard == null) {
            throw new IllegalArgumentException("The wildcard must not be null");
        }
        this.wildcards = new String[] { wildcard };
        this.caseSensitivity = caseSensitivity == null ? cx.d_2.SENSITIVE : caseSensitivity;
    }

    @Override
    public boolean accept(final File dir, final String name) {
        // dir is not consulted; only the name is tested.
        for (final String wildcard : this.wildcards) {
            if (this.caseSensitivity.h(name, wildcard)) {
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
