package reader

import android.content.Context
import android.os.Looper
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import session.SessionGateway
import velvitro.reader.domain.ClientLibrary
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The signed-in user in the app's own session (VelvitroApp started Koin with every module), and
 * test books.
 */
object ReaderTestSupport {

    /** The user's id, library and accessibility setting, kept where login keeps them. */
    fun start(accessible: Boolean = false) {
        KoinJavaComponent.get<SessionGateway>(SessionGateway::class.java).apply {
            setUserId("u1")
            saveLibrary(ClientLibrary(clientId = "lib1"))
            setAccessibilitySettings(accessible)
        }
    }

    /** Lets the book open on its background thread and the main thread run what it posted. */
    fun settle(millis: Long = 1200) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    }

    /** An EPUB 3 of two chapters, with a navigation document. */
    fun epub(context: Context, name: String = "book.epub", rtl: Boolean = false): File {
        val file = File(context.filesDir, name)
        ZipOutputStream(file.outputStream()).use { zip ->
            fun put(path: String, text: String) {
                zip.putNextEntry(ZipEntry(path)); zip.write(text.toByteArray()); zip.closeEntry()
            }
            put("mimetype", "application/epub+zip")
            put("META-INF/container.xml", """<?xml version="1.0"?><container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container"><rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
            put("OEBPS/content.opf", """<?xml version="1.0"?><package xmlns="http://www.idpf.org/2007/opf" version="3.0"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:title>The Test Book</dc:title><dc:language>en</dc:language></metadata>
<manifest><item id="nav" href="nav.xhtml" properties="nav" media-type="application/xhtml+xml"/><item id="c1" href="text/ch1.xhtml" media-type="application/xhtml+xml"/><item id="c2" href="text/ch2.xhtml" media-type="application/xhtml+xml"/></manifest>
<spine${if (rtl) " page-progression-direction=\"rtl\"" else ""}><itemref idref="c1"/><itemref idref="c2"/></spine></package>""")
            put("OEBPS/nav.xhtml", """<html xmlns="http://www.w3.org/1999/xhtml" xmlns:epub="http://www.idpf.org/2007/ops"><body><nav epub:type="toc"><ol><li><a href="text/ch1.xhtml">Chapter One</a></li><li><a href="text/ch2.xhtml#second">Chapter Two</a></li></ol></nav></body></html>""")
            put("OEBPS/text/ch1.xhtml", """<html xmlns="http://www.w3.org/1999/xhtml"><body><p>It was a bright cold day in April. The clocks were striking thirteen.</p></body></html>""")
            put("OEBPS/text/ch2.xhtml", """<html xmlns="http://www.w3.org/1999/xhtml"><body><p id="second">The second chapter speaks of the clocks again.</p></body></html>""")
        }
        return file
    }

    /** A PDF of that many pages (page objects and a MediaBox, as the PDF view reads them here). */
    fun pdf(context: Context, pages: Int, name: String = "book.pdf"): File {
        val file = File(context.filesDir, name)
        val kids = (1..pages).joinToString(" ") { "${it + 2} 0 R" }
        val objects = (1..pages).joinToString("\n") { "${it + 2} 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] >> endobj" }
        file.writeText("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [$kids] /Count $pages >> endobj\n$objects\ntrailer << /Root 1 0 R >>\n%%EOF\n")
        return file
    }
}
