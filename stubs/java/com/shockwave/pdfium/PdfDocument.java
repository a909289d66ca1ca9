// Stand-in for pdfium-android (com.shockwave.pdfium), the PDF engine of android-pdf-viewer, which
// is not served here: only the types that PDFView hands out.
package com.shockwave.pdfium;

public final class PdfDocument {
    private PdfDocument() {
    }

    /** The document's information; the stand-in reads none. */
    public static final class Meta {
    }

    public static final class Link {
        private final String uri;

        public Link(String uri) {
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }
    }
}
