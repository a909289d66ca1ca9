// Stand-in for android-pdf-viewer (com.github.barteksc), which is not served here. The stand-in
// PDFView finds no links, so it never raises this event.
package com.github.barteksc.pdfviewer.model;

import com.shockwave.pdfium.PdfDocument;

public final class LinkTapEvent {
    private final PdfDocument.Link link;

    public LinkTapEvent(PdfDocument.Link link) {
        this.link = link;
    }

    public PdfDocument.Link getLink() {
        return link;
    }
}
