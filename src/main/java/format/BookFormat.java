package format;

/** How a book is shown: a reflowable EPUB, a fixed-layout EPUB or a PDF. */
public enum BookFormat {
    EPUB,
    FIXED_LAYOUT,
    PDF
}
