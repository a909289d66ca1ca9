package presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.shockwave.pdfium.PdfDocument;

import java.util.Locale;

import books.BookData;
import books.LastReading;
import controller.BookController;
import es.velvitro.paulchartres.R;
import host.ReaderHost;
import pdf.PdfLoader;
import settings.BookSettings;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;

/**
 * The logic of the PDF reader: loads the book's file into the PDF view, brings the reader back
 * to the page reached, keeps each page reached, bookmarks pages and reports page changes to
 * the reader container. A place in a PDF is its 1-based page number; its chapter is "pdf".
 */
public class PdfPresenter {
    public static final String CHAPTER = "pdf";

    private final ContainerReaderView view;
    private final BookData book;
    private final Context context;
    private boolean loaded;
    private int page;
    private int pageCount = 1;
    private double progress;

    public PdfPresenter(ContainerReaderView view, BookData book, Context context) {
        this.view = view;
        this.book = book;
        this.context = context;
    }

    private PdfLoader loader() {
        return (PdfLoader) view.getReaderView();
    }

    private BookController controller() {
        return ((ReaderHost) context).getBookController();
    }

    private String location() {
        return String.valueOf(page + 1);
    }

    /** The first theme given opens the book's file (a streamed book's fetched copy) in the PDF view. */
    public void openBook(BookSettings theme) {
        if (loaded || book == null || book.getPath() == null) return;
        loaded = true;
        loader().fromFile(controller().getOpenedFile()).load();
    }

    /** The document is open: goes back to the page reached last time. */
    public void restoreLastPage(PdfDocument.Meta meta) {
        LastReading last = controller().getLastReading();
        if (last != null && CHAPTER.equals(last.getIdRef())) {
            try {
                goToPage(Integer.parseInt(last.getLocation()) - 1);
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public void goToPage(int index) {
        loader().setPage(index);
    }

    public void onPageChanged(int page, int pageCount) {
        this.page = page;
        this.pageCount = Math.max(1, pageCount);
        progress = pageCount <= 1 ? 1 : (double) page / (pageCount - 1);
        controller().saveProgress(CHAPTER, location(), progress);
        view.onPageInfoChanged(page + 1, pageCount, (int) Math.round(progress * 100));
        if (controller().findBookmark(CHAPTER, location()) != null) view.onBookmarkShown();
        else view.onBookmarkHidden();
    }

    /** The reader container's "bookmark shown": bookmarks the page. */
    public void addPageBookmark() {
        if (controller().findBookmark(CHAPTER, location()) == null) {
            controller().addBookmark(CHAPTER, location(), (double) page / pageCount,
                    String.format(Locale.getDefault(), "%s %d", context.getString(R.string.READER_SETTINGS_PAGE), page + 1));
        }
    }

    /** The reader container's "bookmark hidden": removes the page's bookmark. */
    public void removePageBookmark() {
        controller().removeBookmark(CHAPTER, location());
    }

    /** The reader container's "scroll progress": goes to that fraction (0 to 1) of the book. */
    public void goToProgress(double progress) {
        goToPage((int) Math.round(Math.max(0, Math.min(1, progress)) * (pageCount - 1)));
    }

    /** The reader container's "restart reading": the first page. */
    public void goToFirstPage() {
        goToPage(0);
    }

    /** The reader container's "relayout": shows the page again. */
    public void showPageAgain() {
        goToPage(page);
    }

    /** The reader container's "pause": keeps the page reached. */
    public void saveProgress() {
        controller().saveProgress(CHAPTER, location(), progress);
    }

    /** Shows the page info again. */
    public void onResume() {
        onPageChanged(page, pageCount);
    }

    public void onFirstPageReached() {
        view.showSnackbar(context.getString(R.string.READER_START_OF_BOOK));
    }

    public void onLastPageReached() {
        view.showSnackbar(context.getString(R.string.READER_END_OF_BOOK));
    }

    /** The picture of the page shown, taken once the page is drawn; the reader keeps none. */
    public void setPageBitmap(Bitmap bitmap) {
    }
}
