/*
 * Operations a reader screen offers to whatever drives it. They cover opening and closing panels
 * such as contents, bookmarks, notes, index, search and settings, and page navigation and
 * progress. They also cover appearance changes such as theme, font, size, brightness and highlight
 * colour, and showing content, notes, translations and links. The screen also hands back its
 * reader state and item view, and receives lifecycle-style calls such as onPageReady and onResume.
 */
package velvitro.reader.view;

import android.view.GestureDetector;
import android.view.View;
import android.webkit.ValueCallback;

import java.util.List;

import content.Resource;

import font.FontStyle;

import annotation.Annotation;

import host.ReaderHost;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;

import settings.BookSettings;

import state.ReaderState;

public interface ReaderView {
    void closeContents();

    void openContents();

    void showMenu();

    void hideBookmarks();

    void showBookmarks();

    void showSummary();

    void addBookmark(String text, String href);

    void showToolbar();

    void goNextPage();

    void goPreviousPage();

    void showProgress();

    void showError(String errorMessage);

    void onPageReady();

    void applyTheme(BookSettings bookSettings, String color, String fontPath);

    void showTitle(String title);

    ReaderState getReaderState();

    void setBrightness(double brightness);

    /**
     * ValueCallback<String> is the type that WebView.evaluateJavascript delivers its string result
     * to.
     */
    void evaluateScript(ValueCallback<String> callback);

    void resumeReading();

    void clearSelection();

    void highlightPage(int anInt, String thehighlight);

    void showChapters(List<Annotation> readerDropdownMenu);

    /**
     * Builds display text from the current and total page numbers.
     */
    String formatPageRange(int currentPage, int totalPages);

    void applyFontStyle(FontStyle fontStyle);

    void openNote(String text, Resource selectedNote);

    void showTranslation(Resource translation, String selectedText);

    void showNotes();

    void setFontSize(double fontSize);

    void loadContent(ReaderHost readerHost, ContainerReaderView containerReaderView);

    void showSettings();

    void setGestureDetector(GestureDetector gestureDetector);

    void setReadingTheme(BookSettings settings);

    void hideSettings();

    void openLink(String url, String title);

    View getItemView();

    void hideToolbar();

    void showIndex();

    void hideIndex();

    void showSearch();

    void hideSearch();

    void setHighlightColor(String colorName, int position);

    void showLoading();

    void hideLoading();

    void onResume();
}
