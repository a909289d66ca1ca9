// Stand-in for android-pdf-viewer (com.github.barteksc), which is not served here.
package com.github.barteksc.pdfviewer.util;

/** The stand-in PDFView always fits pages to its width. */
public enum FitPolicy {
    WIDTH
}
