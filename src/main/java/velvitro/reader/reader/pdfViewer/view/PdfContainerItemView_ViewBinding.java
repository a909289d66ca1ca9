/*
 * Finds the PdfReaderViewer by id in the given source view and stores it in the target's field.
 * unbind clears that field and may be called only once.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.paulchartres.R;

public class PdfContainerItemView_ViewBinding implements Unbinder {
    private PdfContainerItemView target;

    public PdfContainerItemView_ViewBinding(PdfContainerItemView target, View source) {
        this.target = target;

        // Throws if the layout has no pdfView id or if that view is not a PdfReaderViewer.
        target.mPdfReaderViewer = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfReaderViewer'", PdfReaderViewer.class);
    }

    @Override
    public void unbind() {
        PdfContainerItemView target = this.target;
        // A null target means unbind already ran, so a second call throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPdfReaderViewer = null;
    }
}
