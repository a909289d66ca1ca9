// Stand-in for android-pdf-viewer (com.github.barteksc), which is not served here.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
