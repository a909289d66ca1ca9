package host;

import android.content.Context;

import java.util.List;

import books.BookData;
import controller.BookController;
import font.FontStyle;
import format.BookFormat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import notes.AnnotationItem;
import results.FoundValue;
import settings.BookSettings;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;

/**
 * The reader screen as its panels see it (ReaderViewActivity): the open book and its
 * controller, page turns, the panels it swaps in (search, contents, settings) and what they
 * report back.
 */
public interface ReaderHost {
    Context getContext();

    BookController getBookController();

    /** The reader panel that shows the book. */
    ContainerReaderView getContainerView();

    /** The book being read. */
    BookData getBook();

    BookFormat getBookFormat();

    boolean isStreaming();

    /** Whether the book's text may be copied. */
    boolean isCopyEnabled();

    boolean isReadingMode();

    void nextPage();

    void previousPage();

    void goToNextChapter();

    /** Whether there is more to read after the current page. */
    boolean hasContinuation();

    void setBookmarked(Boolean bookmarked);

    void applyReaderTheme(BookSettings readerTheme);

    void setReaderTitle(String title);

    void setKeepScreenOn(boolean isActive);

    void onSetupComplete();

    void onOpenBookError(String error);

    void onReaderVisible();

    void onMenusHidden();

    void onReaderStopped();

    void resetReader();

    void restartReading();

    void updateLayout();

    void showSettings(Boolean react);

    void dismissSettings();

    void showSearch();

    /** Looks for the text in the book; the places found go to the callback. */
    void searchText(String text, Function1<? super List<FoundValue>, Unit> callback);

    void onSearchResultSelected(String idRef, String location);

    void showNotesAndBookmarks();

    void loadAnnotations(String bookId, Function1<? super List<AnnotationItem>, Unit> callback);

    void onAnnotationSelected(String idRef, String location);

    void onAnnotationsMenuSelected(FontStyle item);

    void onTextSelectionStarted(int x, int y, boolean showMenu);

    void showSelectedText(String text);
}
