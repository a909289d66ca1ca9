/*
 * Sets the contract between the reader container and the code around it. The main interface covers
 * page and chapter moves, themes and settings, bookmarks, highlights and annotations, search
 * results, text-to-speech, loading state and links. Three nested interfaces group the callbacks
 * for gestures, for the selected-text widget and for the toolbar settings. ReaderViewActivity
 * exposes its container fragment as this type through getContainerView to reach the ReaderView.
 */
package velvitro.reader.reader.containerReader.view;

import android.view.MotionEvent;

import java.util.List;

import velvitro.reader.reader.selectedText.model.network.response.DefinitionResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

import velvitro.reader.view.ReaderView;

import content.Resource;
import content.ViewMode;
import theme.ThemeConfig;

import settings.BookSettings;

import app.reader.ReaderSettings;

import annotation.Annotation;

import notes.AnnotationItem;

import content.SearchResult;
import content.TtsSentence;

public interface ContainerReaderView {


    /**
     * Each gesture callback takes no arguments, so a listener learns only which gesture happened,
     * not where it happened.
     */
    interface GestureListener {
        void onTap();

        void onSwipe();

        void onLongPress();
    }

    void onBookmarkHidden();
    void dismissReaderMenus();
    /**
     * Returns the nested SettingsListener, the callback set for zoom, page changes, media
     * playback, search and navigation.
     */
    ContainerReaderView.SettingsListener getToolbarListener();
    void onReaderSettingsOpen();
    void onNavigationVisibility(boolean isVisible);
    void onAnnotationsLoaded(List<AnnotationItem> annotations);
    /**
     * Returns the SelectedTextListener, through which definition and translation responses reach
     * the selected-text widget.
     */
    SelectedTextListener getContainerListener();
    void setHighlights(List<Annotation> annotations);
    MotionEvent getTouchEvent();
    void onSearchResultPosition(SearchResult searchResult, boolean isFirst);
    void showSnackbar(String text);
    void restartReading();
    void onHighlightSelected(String highlight, int color);
    void onBookmarkShown();
    void onLoadingError(String error);
    void onPageInfoChanged(int currentPage, int total, int resourceProgress);
    void onPlaybackStop();
    void showLoadingView();
    void onResumeReading();
    void onTtsStart();
    void onTtsStateChanged(ThemeConfig ttsState);
    void setTtsLanguage(String language);
    void onTtsSentencesLoaded(List<TtsSentence> sentences);
    void onReadingStarted(Resource resource, int position, int pages);
    void goToAnchor(String identifier);
    void openLink(String url, Resource resource, String source);
    void goToLink(int position, String path);
    void openResource(Resource resource, String link);
    void setRightToLeft(boolean isRightToLeft);
    void goToNextPage();
    void goToPreviousPage();
    void onReaderLoaded(BookSettings readerTheme, String bookId, String filePath);
    void setReaderTheme(BookSettings theme);
    void setScrollProgress(double scrollProgress);
    void handleBack();
    void showNoInternetError(int error);
    void exitReader();
    /**
     * ReaderViewActivity checks the result with instanceof ReadiumContainerItemView: a Readium
     * view is treated as EPUB or fixed layout, and any other view as PDF.
     */
    ReaderView getReaderView();
    BookSettings getReaderTheme();
    ReaderSettings getReaderSettings();
    ViewMode getViewMode();
    void hideFloatingMenus();
    void copyToClipboard(String selectedText);
    void goToNextChapter();
    void goToPreviousChapter();
    /**
     * ReaderViewActivity passes a book id and an annotation id to these two parameters.
     */
    void addBookmark(String text, String userVisibleText);
    void saveAnnotation(String type, String selectedText);

    /**
     * showSearchResult takes a definition response, while the two other show methods take
     * translation responses; the rest hide, close or clear the widget.
     */
    interface SelectedTextListener {
        void showSearchResult(DefinitionResponse definitionResponse);
        void hideSelectedTextWidget();
        void closeSelectedTextWidget();
        void clearSelectedText();
        void showSelectedTextResponse(TranslationResponse translateResponse);
        void showSearchSelection(TranslationResponse translateResponse);
    }

    interface SettingsListener {
        void resetTextSelection();

        /**
         * The zoom level arrives as a double.
         */
        void setZoomLevel(double doubleValue);

        void onPageChanged();

        void onMediaPlayingChanged(boolean mediaPlaying);

        void onSearchAvailable();

        void setNavigationEnabled(boolean enabled);

        void clearSearch();
    }
}
