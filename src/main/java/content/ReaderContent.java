package content;

import java.io.File;
import java.util.List;

import font.FontStyle;
import toc.NavigationItems;

/**
 * An EPUB opened for reading: the folder its files were unpacked to, its title and language,
 * its reading order (spine) and table of contents, whether its pages have a fixed layout and
 * whether it is read right to left.
 */
public class ReaderContent {
    private final File root;
    private final String title;
    private final String language;
    private final boolean fixedLayout;
    private final boolean rightToLeft;
    private final List<Resource> spine;
    private final NavigationItems toc;

    public ReaderContent(File root, String title, String language, boolean fixedLayout,
                         boolean rightToLeft, List<Resource> spine, List<FontStyle> toc) {
        this.root = root;
        this.title = title;
        this.language = language;
        this.fixedLayout = fixedLayout;
        this.rightToLeft = rightToLeft;
        this.spine = spine;
        this.toc = new NavigationItems(toc);
    }

    public File getRoot() { return root; }
    public String getTitle() { return title; }
    public String getLanguage() { return language; }
    public boolean isFixedLayout() { return fixedLayout; }
    public boolean isRightToLeft() { return rightToLeft; }
    public List<Resource> getSpine() { return spine; }
    public NavigationItems getToc() { return toc; }

    public File fileOf(Resource resource) {
        return new File(root, resource.getHref());
    }

    /** The spine index of the file a link leads to ("OEBPS/ch2.xhtml#note" gives ch2's), or -1. */
    public int indexOf(String href) {
        if (href == null) return -1;
        String path = href.contains("#") ? href.substring(0, href.indexOf('#')) : href;
        for (Resource resource : spine) {
            if (resource.getHref().equals(path)) return resource.getIndex();
        }
        return -1;
    }

    /** The title of the contents entry that leads into the chapter, or the book's title. */
    public String chapterTitle(int index) {
        String title = this.title;
        for (FontStyle item : toc.getItems()) {
            int at = indexOf(item.getValue());
            if (at >= 0 && at <= index) title = item.getTitle();
        }
        return title;
    }
}
