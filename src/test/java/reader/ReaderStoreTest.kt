/*
 * Robolectric tests of ReaderStore.open, which turns an EPUB file into content with a spine,
 * contents and a fixed-layout flag. Each test writes a minimal zip with the zip helper and opens
 * it. The second test expects a package without a spine to fail.
 */
package reader

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import store.ReaderStore
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The EPUB reading the reader rests on: package, spine, contents (EPUB 2 NCX), fixed layout. */
@RunWith(RobolectricTestRunner::class)
class ReaderStoreTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = ReaderTestSupport.start()

    @After
    fun stop() = stopKoin()

    /**
     * Writes each path and text as one entry of t.epub in filesDir, replacing an earlier file of
     * that name; no mimetype entry is written.
     */
    private fun zip(vararg entries: Pair<String, String>) = File(app.filesDir, "t.epub").also { file ->
        ZipOutputStream(file.outputStream()).use { zip ->
            entries.forEach { (path, text) -> zip.putNextEntry(ZipEntry(path)); zip.write(text.toByteArray()); zip.closeEntry() }
        }
    }

    @Test
    fun anEpub2TakesItsContentsFromTheNcxWithTheirNestingAndAFixedLayoutIsTold() {
        // An EPUB 2 package with no nav document, so the contents must come from the NCX that the
        // spine's toc attribute names; pre-paginated marks the book as fixed layout.
        val book = zip(
            "META-INF/container.xml" to """<container xmlns="urn:oasis:names:tc:opendocument:xmlns:container"><rootfiles><rootfile full-path="content.opf"/></rootfiles></container>""",
            "content.opf" to """<package xmlns="http://www.idpf.org/2007/opf"><metadata><meta property="rendition:layout">pre-paginated</meta></metadata><manifest>
                <item id="ncx" href="toc.ncx"/><item id="a" href="pages/a.xhtml"/><item id="b" href="pages/b%20two.xhtml"/></manifest>
                <spine toc="ncx"><itemref idref="a"/><itemref idref="b"/></spine></package>""",
            "toc.ncx" to """<ncx xmlns="http://www.daisy.org/z3986/2005/ncx/"><navMap><navPoint><navLabel><text>Part</text></navLabel><content src="pages/a.xhtml"/>
                <navPoint><navLabel><text>Section</text></navLabel><content src="pages/b%20two.xhtml#s"/></navPoint></navPoint></navMap></ncx>""",
        )
        val content = ReaderStore().open("b1", book)

        // Spine hrefs come out percent-decoded: b%20two becomes b two.
        assertEquals(listOf("pages/a.xhtml", "pages/b two.xhtml"), content.spine.map { it.href })
        // The nested navPoint gets level 1 and its parent level 0.
        assertEquals(listOf("Part" to 0, "Section" to 1), content.toc.items.map { it.title to it.level })
        // The second entry's target carries the #s fragment and the encoded name, yet it must map
        // to spine index 1.
        assertEquals(1, content.indexOf(content.toc.get(1).value))
        assertTrue(content.isFixedLayout)
    }

    @Test
    fun aPackageWithoutASpineCannotBeOpened() {
        val book = zip(
            "META-INF/container.xml" to """<container xmlns="urn:oasis:names:tc:opendocument:xmlns:container"><rootfiles><rootfile full-path="content.opf"/></rootfiles></container>""",
            "content.opf" to """<package xmlns="http://www.idpf.org/2007/opf"><manifest/></package>""",
        )
        // runCatching catches whatever is thrown; only an IOException passes, and no exception at
        // all fails the check too.
        assertTrue(runCatching { ReaderStore().open("b2", book) }.exceptionOrNull() is IOException)
    }
}
