/*
 * A book id is looked up first among the opened books. Failing that, the book is found through the
 * books table and open is called on its file. open unpacks the book into a cache folder named
 * after the id, then reads the container, the package's manifest, spine and metadata, and the
 * navigation into a ReaderContent, which it keeps. close forgets that content and removes its
 * folder, so it should follow the last use of a book's files. Link paths are all resolved to paths
 * from the book's root.
 */
package store;

import android.content.Context;

import org.koin.java.KoinJavaComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import books.BookData;
import content.ReaderContent;
import content.Resource;
import font.FontStyle;
import velvitro.reader.base.view.AppDatabase;

/**
 * Opens EPUB files: unpacks the zip into the app's cache, reads META-INF/container.xml to find
 * the package (OPF), and from it the title, language, layout, reading order (spine) and table
 * of contents (EPUB 3 navigation document, else the EPUB 2 NCX). Opened books are kept by id.
 */
public class ReaderStore {
    /**
     * Static, so every ReaderStore sees the same opened books. Each access locks on the map
     * itself.
     */
    private static final Map<String, ReaderContent> OPENED = new HashMap<>();

    /** The opened book of that id; opened again from the file the books table names if needed. */
    public ReaderContent load(String bookId) {
        // The lock covers only the lookup; unpacking and parsing run outside it.
        synchronized (OPENED) {
            ReaderContent content = OPENED.get(bookId);
            if (content != null) return content;
        }
        BookData book = ((AppDatabase) KoinJavaComponent.get(AppDatabase.class)).getBookDao().find(bookId);
        // Gives null when the table has no such book, the book has no path, or opening fails with
        // an IOException.
        if (book == null || book.getPath() == null) return null;
        try {
            return open(bookId, new File(book.getPath()));
        } catch (IOException e) {
            return null;
        }
    }

    public ReaderContent open(String bookId, File epub) throws IOException {
        Context context = KoinJavaComponent.get(Context.class);
        // Any character other than a letter, digit, dot, underscore or dash becomes an underscore,
        // so "a/b c" gives the folder "books/a_b_c".
        File root = new File(context.getCacheDir(), "books/" + bookId.replaceAll("[^A-Za-z0-9._-]", "_"));
        unzip(epub, root);
        Document container = parse(new File(root, "META-INF/container.xml"));
        // Only the first rootfile in any namespace is used.
        Element rootFile = first(container.getDocumentElement(), "rootfile");
        if (rootFile == null) throw new IOException("container.xml names no package");
        String opfPath = rootFile.getAttribute("full-path");
        // The folder of the package, against which manifest hrefs are resolved:
        // "OEBPS/content.opf" gives "OEBPS/", and "content.opf" gives "".
        String base = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
        Element opf = parse(new File(root, opfPath)).getDocumentElement();

        Map<String, String> hrefs = new HashMap<>();
        String navHref = null;
        // Maps each manifest id to its path from the book's root. A properties value that merely
        // contains "nav" marks the navigation document, and the last such item wins.
        NodeList items = opf.getElementsByTagNameNS("*", "item");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            String href = resolve(base, item.getAttribute("href"));
            hrefs.put(item.getAttribute("id"), href);
            if (item.getAttribute("properties").contains("nav")) navHref = href;
        }
        List<Resource> spine = new ArrayList<>();
        Element spineElement = first(opf, "spine");
        if (spineElement == null) throw new IOException("the package has no spine");
        // An itemref whose idref is missing from the manifest is skipped, and indexes stay
        // contiguous. Refs A, unknown, B give A at 0 and B at 1.
        NodeList refs = spineElement.getElementsByTagNameNS("*", "itemref");
        for (int i = 0; i < refs.getLength(); i++) {
            String href = hrefs.get(((Element) refs.item(i)).getAttribute("idref"));
            if (href != null) spine.add(new Resource(spine.size(), href));
        }
        if (spine.isEmpty()) throw new IOException("the spine is empty");

        List<FontStyle> toc = new ArrayList<>();
        // The EPUB 3 navigation document is preferred. The NCX is used only when the spine's toc
        // attribute names a manifest id. Without either, the contents are empty.
        if (navHref != null) {
            readNav(parse(new File(root, navHref)).getDocumentElement(), directory(navHref), toc);
        } else if (hrefs.containsKey(spineElement.getAttribute("toc"))) {
            String ncx = hrefs.get(spineElement.getAttribute("toc"));
            readNcx(parse(new File(root, ncx)).getDocumentElement(), directory(ncx), 0, toc);
        }
        // Any meta with the property rendition:layout and the text pre-paginated makes the book
        // fixed-layout.
        boolean fixedLayout = false;
        NodeList metas = opf.getElementsByTagNameNS("*", "meta");
        for (int i = 0; i < metas.getLength(); i++) {
            Element meta = (Element) metas.item(i);
            if ("rendition:layout".equals(meta.getAttribute("property"))
                    && "pre-paginated".equals(meta.getTextContent().trim())) {
                fixedLayout = true;
            }
        }
        // The title and language come from the first elements of those local names, or are empty.
        // The book is right-to-left only when page-progression-direction is "rtl".
        ReaderContent content = new ReaderContent(root, text(opf, "title"), text(opf, "language"),
                fixedLayout, "rtl".equals(spineElement.getAttribute("page-progression-direction")), spine, toc);
        // Replaces any content kept earlier under the same id.
        synchronized (OPENED) {
            OPENED.put(bookId, content);
        }
        return content;
    }

    /** Forgets the opened book and deletes its unpacked files. */
    public void close(String bookId) {
        ReaderContent content;
        synchronized (OPENED) {
            content = OPENED.remove(bookId);
        }
        // Deletes only the folder of a book still kept; a folder from an open that failed stays.
        if (content != null) delete(content.getRoot());
    }

    private static void readNav(Element element, String base, List<FontStyle> toc) {
        NodeList navs = element.getElementsByTagNameNS("*", "nav");
        for (int i = 0; i < navs.getLength(); i++) {
            Element nav = (Element) navs.item(i);
            // Takes the nav typed "toc", or the only nav when there is one. The attribute is read
            // by its qualified name. The loop stops at the first match, so with several navs and
            // none typed toc, the contents stay empty.
            if ("toc".equals(nav.getAttribute("epub:type")) || navs.getLength() == 1) {
                Element list = first(nav, "ol");
                if (list != null) readNavList(list, base, 0, toc);
                return;
            }
        }
    }

    /**
     * Walks in document order: each li's link is added at the list's level, then its nested lists
     * at level + 1. An li with a link and a nested ol of two items gives entries at levels 0, 1
     * and 1.
     */
    private static void readNavList(Element list, String base, int level, List<FontStyle> toc) {
        for (Node node = list.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element) || !"li".equals(((Element) node).getLocalName())) continue;
            Element link = first((Element) node, "a");
            if (link != null) {
                toc.add(new FontStyle(link.getTextContent().trim(), resolve(base, link.getAttribute("href")), level));
            }
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element && "ol".equals(((Element) child).getLocalName())) {
                    readNavList((Element) child, base, level + 1, toc);
                }
            }
        }
    }

    private static void readNcx(Element parent, String base, int level, List<FontStyle> toc) {
        // The first call gets the NCX root and looks for its navMap. Recursive calls get a
        // navPoint and read its direct navPoint children. A point's label is the first "text"
        // element under it in document order, and a point without content gets an empty path.
        Element navMap = "navPoint".equals(parent.getLocalName()) ? parent : first(parent, "navMap");
        if (navMap == null) return;
        for (Node node = navMap.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element) || !"navPoint".equals(((Element) node).getLocalName())) continue;
            Element point = (Element) node;
            Element content = first(point, "content");
            toc.add(new FontStyle(text(point, "text"), content == null ? "" : resolve(base, content.getAttribute("src")), level));
            readNcx(point, base, level + 1, toc);
        }
    }

    private static String directory(String href) {
        return href.contains("/") ? href.substring(0, href.lastIndexOf('/') + 1) : "";
    }

    /** The path inside the book of a link written relative to a folder of the book. */
    static String resolve(String base, String href) {
        String fragment = "";
        if (href.contains("#")) {
            fragment = href.substring(href.indexOf('#'));
            href = href.substring(0, href.indexOf('#'));
        }
        String path = href.isEmpty() ? "" : URI.create("file:///" + base).resolve(href.replace(" ", "%20")).getPath().substring(1);
        return path.replace("%20", " ") + fragment;
    }

    /**
     * Searches all descendants by local name in any namespace, not only children, and returns the
     * first in document order.
     */
    private static Element first(Element parent, String localName) {
        NodeList nodes = parent.getElementsByTagNameNS("*", localName);
        return nodes.getLength() == 0 ? null : (Element) nodes.item(0);
    }

    private static String text(Element parent, String localName) {
        Element element = first(parent, localName);
        return element == null ? "" : element.getTextContent().trim();
    }

    /**
     * Namespace awareness lets lookups match by local name. Any parser failure is rethrown as an
     * IOException naming the file.
     */
    private static Document parse(File file) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setExpandEntityReferences(false);
            return factory.newDocumentBuilder().parse(file);
        } catch (Exception e) {
            throw new IOException("cannot read " + file.getName() + ": " + e.getMessage(), e);
        }
    }

    private static void unzip(File epub, File root) throws IOException {
        // Clears the folder first, so no files from an earlier unpacking remain.
        delete(root);
        String rootPath = root.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(epub)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(root, entry.getName());
                // An entry whose path resolves outside the folder stops the unpacking with an
                // IOException. Files already written remain.
                if (!out.getCanonicalPath().startsWith(rootPath)) throw new IOException("bad entry " + entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A file's folders may have no entries of their own in the zip, so they are made
                // here.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
                }
            }
        }
    }

    /**
     * Children are deleted before their folder, because File.delete fails on a folder that is not
     * empty. Failures are ignored, and a missing file does nothing.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
