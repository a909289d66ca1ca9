/*
 * Chooses which reader view opens a book. openReader looks the record up in a ReaderRepository,
 * keeps it in currentBook, then asks isReadiumRequired before isPdfRequired and logs an analytics
 * event fetched from Koin for the branch taken. Both checks read currentBook, so they reflect a
 * book only after openReader has set it; before that they return true.
 */
package reader.launch;

import books.BookData;
import android.content.Context;
import download.DownloadInfo;
import velvitro.reader.reader.pdfViewer.view.PdfContainerItemView;
import velvitro.reader.reader.readium.view.ReadiumContainerItemView;
import velvitro.reader.view.ReaderView;
import org.koin.java.KoinJavaComponent;
import session.SessionGateway;
import repository.ReaderRepository;
import analytics.Analytics;

public class ReaderLauncher {

    private final ReaderRepository bookStore;
    private BookData currentBook;

    public ReaderLauncher(Context context) {
        bookStore = new ReaderRepository(context);
    }

    public ReaderView openReader(Context context, String recordId) {
        try {
            currentBook = bookStore.findBook(recordId);
            if (currentBook != null) {
                Analytics analytics = KoinJavaComponent.get(Analytics.class);
                // Readium wins when both checks pass. A failed Readium check defaults to true, so
                // the PDF check decides only when the Readium check ran and found neither flag
                // set.
                if (isReadiumRequired()) {
                    analytics.logEvent("READER_OPEN_READIUM_READER");
                    return new ReadiumContainerItemView(context);
                } else if (isPdfRequired()) {
                    analytics.logEvent("READER_OPEN_PDF_READER");
                    return new PdfContainerItemView(context);
                }
                // Neither format matched, so the Readium event is logged and control falls through
                // to the Readium view below.
                analytics.logEvent("READER_OPEN_READIUM_READER");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Also reached when findBook returns null, with no event logged, or after a caught
        // NullPointerException.
        return new ReadiumContainerItemView(context);
    }

    public boolean isReadiumRequired() {
        boolean readiumRequired = true;
        try {
            // A null book, format, file or rights object throws NullPointerException, which keeps
            // the default true.
            DownloadInfo downloadInfo = new DownloadInfo(currentBook.getFormat().getFile().getPath());
            readiumRequired = currentBook.getRights().isReadium() || downloadInfo.isReadium();
        } catch (NullPointerException e) {
        }
        return readiumRequired;
    }

    public boolean isPdfRequired() {
        boolean pdfRequired = true;
        try {
            DownloadInfo downloadInfo = new DownloadInfo(currentBook.getFormat().getFile().getPath());
            pdfRequired = currentBook.getRights().isPdf() || downloadInfo.isPdf();
        } catch (NullPointerException e) {
        }
        return pdfRequired;
    }

    public boolean isReaderSettingEnabled() {
        return ((SessionGateway) KoinJavaComponent.inject(SessionGateway.class).getValue()).getSettings().isEnabled();
    }
}
