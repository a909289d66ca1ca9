// Stand-in for pdfium-android (com.shockwave.pdfium), the PDF engine of android-pdf-viewer, which
// is not served here.
package com.shockwave.pdfium.util;

public final class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
