// Stand-in for android-pdf-viewer (com.github.barteksc), which is not served here.
package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.model.LinkTapEvent;

public interface LinkHandler {
    void handleLinkEvent(LinkTapEvent event);
}
