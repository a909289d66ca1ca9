/*
 * Contract for opening a PDF file as a PDFView configurator and setting the page from a long
 * value.
 */
package pdf;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

public interface PdfLoader {

    void setPage(long totalDuration);

    PDFView.Configurator fromFile(File file);
}
