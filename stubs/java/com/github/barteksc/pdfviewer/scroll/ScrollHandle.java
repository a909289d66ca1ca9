// Stand-in for android-pdf-viewer (com.github.barteksc), which is not served here.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Told by PDFView where the reader is: setScroll gets the position in the document, from 0 at the
 * first page to 1 at the last, and setPageNum the 1-based page shown.
 */
public interface ScrollHandle {
    void setScroll(float position);

    void setupLayout(PDFView pdfView);

    void destroyLayout();

    void setPageNum(int pageNum);

    boolean shown();

    void show();

    void hide();

    void hideDelayed();
}
