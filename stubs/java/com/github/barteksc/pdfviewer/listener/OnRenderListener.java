// Stand-in for android-pdf-viewer (com.github.barteksc), which is not served here.
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
