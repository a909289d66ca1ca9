/*
 * Checks the file filters: composite And and Or filters over suffix, wildcard and negation
 * filters, the case rules of suffix and wildcard matching, whole-name regex matching and the
 * directory filter.
 */
package filefilter

import org.apache.commons.io.IOCase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class FileFiltersTest {

    private val epub = File("/books/Story.EPUB")

    @Test
    fun andAcceptsNothingWithoutFiltersAndNeedsEveryFilter() {
        // An And filter with an empty or null list accepts nothing, whether it is given a File or
        // a directory and a name.
        assertFalse(AndFileFilter(emptyList()).accept(epub))
        assertFalse(AndFileFilter(null).accept(File("/books"), "a.epub"))
        val suffix = SuffixFileFilter(arrayOf(".epub"), IOCase.INSENSITIVE)
        assertTrue(AndFileFilter(listOf(suffix, WildcardFileFilter("Story.*"))).accept(epub))
        // A filter and its negation never both accept, so And rejects while Or accepts.
        assertFalse(AndFileFilter(listOf(suffix, NotFileFilter(suffix))).accept(epub))
        assertTrue(OrFileFilter(listOf(NotFileFilter(suffix), suffix)).accept(epub))
    }

    @Test
    fun caseSensitivityDecidesSuffixAndWildcardMatches() {
        assertFalse(SuffixFileFilter(arrayOf(".epub")).accept(epub))
        assertTrue(SuffixFileFilter(arrayOf(".epub"), IOCase.INSENSITIVE).accept(epub))
        assertFalse(WildcardFileFilter("*.epub").accept(File("/books"), "Story.EPUB"))
        assertTrue(WildcardFileFilter("*.epub", IOCase.INSENSITIVE).accept(File("/books"), "Story.EPUB"))
    }

    @Test
    fun regexMustMatchTheWholeNameAlsoWhenGivenAFile() {
        // The regex is matched against the whole file name, so txt alone does not match a.txt.
        assertFalse(RegexFileFilter("txt").accept(File("/notes/a.txt")))
        assertTrue(RegexFileFilter(".*\\.txt").accept(File("/notes/a.txt")))
        // The JVM's temp directory serves as a directory that exists.
        assertTrue(DirectoryFileFilter.DIRECTORY.accept(File(System.getProperty("java.io.tmpdir"))))
    }
}
