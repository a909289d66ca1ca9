/*
 * Accepts an entry when its name matches a regular expression in full. Only the
 * directory-plus-name form is overridden, and it ignores the directory.
 */
package filefilter;

import java.io.File;
import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexFileFilter extends BaseFileFilter implements Serializable {

    private final Pattern pattern;

    public RegexFileFilter(final String pattern) {
        if (pattern == null) {
            throw new IllegalArgumentException("Pattern is missing");
        }

        // The pattern is compiled once here, so bad regex syntax throws PatternSyntaxException at
        // construction, not when a file is tested.
        this.pattern = Pattern.compile(pattern);
    }

    @Override
    public boolean accept(final File dir, final String name) {
        final Matcher matcher = this.pattern.matcher(name);
        // matches() needs the whole name to match, so the pattern "txt" rejects "notes.txt", while
        // ".*\.txt" accepts it.
        return matcher.matches();
    }


}
