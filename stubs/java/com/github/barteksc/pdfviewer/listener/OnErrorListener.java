// Stand-in for android-pdf-viewer (com.github.barteksc), which is not served here.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
