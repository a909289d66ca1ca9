package velvitro.reader.reader.readium.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.jsoup.Jsoup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import annotation.Annotation;
import books.LastReading;
import content.ReaderContent;
import content.Resource;
import content.TtsSentence;
import controller.BookController;
import es.velvitro.paulchartres.R;
import font.FontStyle;
import host.ReaderHost;
import notes.AnnotationItem;
import settings.BookSettings;
import state.ReaderState;
import store.ReaderStore;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.view.ReaderView;

/**
 * The EPUB reader: a WebView showing one chapter file of the book at a time, laid out in
 * columns one screen wide so that each column is a page. A place in the book is a chapter (its
 * path inside the book, the idRef) and a location in it, the fraction of the chapter read
 * before that page ("0.5000" is half way). Page counts come from the page's script; until it
 * reports, a chapter counts as one page.
 *
 * The ReaderView methods are the reader container's actions; each says which one it carries.
 */
public class ReadiumContainerItemView extends FrameLayout implements ReaderView {
    private static final String LAYOUT_SCRIPT = "(function(){var s=document.getElementById('velvitro-style');"
            + "if(!s){s=document.createElement('style');s.id='velvitro-style';document.head.appendChild(s);}"
            + "s.textContent='html{height:100vh;margin:0;column-width:100vw;column-gap:0;overflow:hidden;direction:%4$s}"
            + "body{margin:0;padding:0 4vw;background:%1$s!important;color:%2$s!important;font-size:%3$d%%}"
            + "img{max-width:92vw;max-height:95vh}';"
            + "document.addEventListener('selectionchange',function(){var t=window.getSelection().toString();"
            + "if(t){var r=window.getSelection().getRangeAt(0).getBoundingClientRect();Reader.onSelection(t,r.left,r.bottom);}});"
            + "return Math.max(1,Math.round(document.documentElement.scrollWidth/window.innerWidth));})()";

    private final WebView webView;
    private final ReaderState readerState = new ReaderState();
    private ReaderHost host;
    private ContainerReaderView containerReaderView;
    private ReaderContent content;
    private BookSettings settings;
    private GestureDetector gestureDetector;

    private int chapter;
    private int page;
    private int pageCount = 1;
    /** The place inside the chapter to show once the chapter's pages are known. */
    private double pendingFraction;
    private String pendingAnchor;
    private boolean rightToLeft;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "ClickableViewAccessibility"})
    public ReadiumContainerItemView(Context context) {
        super(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.addJavascriptInterface(new Bridge(), "Reader");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                layoutChapter();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openNote(url, content == null ? null : content.getSpine().get(chapter));
                return true;
            }
        });
        webView.setOnTouchListener((view, event) -> gestureDetector != null && gestureDetector.onTouchEvent(event));
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isFixedLayout() {
        return content != null && content.isFixedLayout();
    }

    /** Whether a page follows the one shown. */
    public boolean hasNextPage() {
        return content != null && (page < pageCount - 1 || chapter < content.getSpine().size() - 1);
    }

    /** The fraction of the chapter read before the current page, as a location. */
    public String getLocation() {
        return String.format(Locale.ROOT, "%.4f", (double) page / pageCount);
    }

    /** The fraction of the whole book read before the current page. */
    public double getProgress() {
        return content == null ? 0 : (chapter + (double) page / pageCount) / content.getSpine().size();
    }

    // region Opening

    @Override
    public void loadContent(ReaderHost readerHost, ContainerReaderView containerReaderView) {
        this.host = readerHost;
        this.containerReaderView = containerReaderView;
    }

    /** Opens the book: the container's "reader loaded" action, with the book's id and file. */
    @Override
    public void applyTheme(BookSettings bookSettings, String bookId, String filePath) {
        this.settings = bookSettings;
        content = new ReaderStore().load(bookId);
        if (content == null) {
            containerReaderView.onLoadingError(getContext().getString(R.string.STRING_ERROR_MESSAGE_DIALOG_OPEN_BOOK));
            return;
        }
        host.setReaderTitle(content.getTitle());
        containerReaderView.setTtsLanguage(content.getLanguage());
        containerReaderView.setRightToLeft(content.isRightToLeft());
        containerReaderView.getToolbarListener().onSearchAvailable();
        LastReading last = controller().getLastReading();
        int start = last == null ? 0 : Math.max(0, content.indexOf(last.getIdRef()));
        showChapter(start, last == null ? 0 : parse(last.getLocation()));
    }

    @Override
    public void setReadingTheme(BookSettings settings) {
        this.settings = settings;
        if (content != null) layoutChapter();
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public ReaderState getReaderState() {
        return readerState;
    }

    // endregion

    // region Turning pages

    /** Next page, or the next chapter's first page. */
    @Override
    public void goNextPage() {
        if (content == null) return;
        if (page < pageCount - 1) {
            showPage(page + 1);
        } else if (chapter < content.getSpine().size() - 1) {
            showChapter(chapter + 1, 0);
        }
    }

    /** Previous page, or the previous chapter's last page: the container's "previous page". */
    @Override
    public void showIndex() {
        if (content == null) return;
        if (page > 0) {
            showPage(page - 1);
        } else if (chapter > 0) {
            showChapter(chapter - 1, 1);
        }
    }

    /** The container's "next chapter". */
    @Override
    public void onPageReady() {
        if (content != null && chapter < content.getSpine().size() - 1) showChapter(chapter + 1, 0);
    }

    /** The container's "previous chapter". */
    @Override
    public void showBookmarks() {
        if (content != null && chapter > 0) showChapter(chapter - 1, 0);
    }

    /** The container's "refresh": shows the next page, as the PDF reader does. */
    @Override
    public void showLoading() {
        goNextPage();
    }

    /** The container's "go to" a chapter (idRef) and a location in it. */
    @Override
    public void addBookmark(String idRef, String location) {
        if (content == null) return;
        int index = content.indexOf(idRef);
        if (index >= 0) showChapter(index, parse(location));
    }

    /** The container's "select annotation": goes to its place. */
    @Override
    public void openLink(String idRef, String location) {
        addBookmark(idRef, location);
    }

    /** The container's "go to link": a spine item and an anchor in it ("#id"). */
    @Override
    public void highlightPage(int index, String path) {
        if (content == null || index < 0 || index >= content.getSpine().size()) return;
        pendingAnchor = path != null && path.contains("#") ? path.substring(path.indexOf('#') + 1) : null;
        showChapter(index, 0);
    }

    /** The container's "go to anchor": an element id in the current chapter. */
    @Override
    public void showError(String anchor) {
        pendingAnchor = anchor;
        layoutChapter();
    }

    /** Follows a link of the book, written relative to the chapter it stands in. */
    @Override
    public void openNote(String url, Resource from) {
        if (content == null || url == null) return;
        String root = "file://" + content.getRoot().getAbsolutePath() + "/";
        String href = url.startsWith(root) ? url.substring(root.length()) : url;
        int index = content.indexOf(href);
        if (index < 0) return;
        pendingAnchor = href.contains("#") ? href.substring(href.indexOf('#') + 1) : null;
        showChapter(index, 0);
    }

    /** The container's "table of contents" entry. */
    @Override
    public void applyFontStyle(FontStyle item) {
        if (item != null) highlightPage(content == null ? -1 : content.indexOf(item.getValue()), item.getValue());
    }

    /** The container's "scroll progress": goes to that fraction (0 to 1) of the book. */
    @Override
    public void setFontSize(double progress) {
        if (content == null) return;
        double at = Math.max(0, Math.min(0.9999, progress)) * content.getSpine().size();
        showChapter((int) at, at - (int) at);
    }

    /** The container's "restart reading": back to the first page. */
    @Override
    public void showSearch() {
        if (content != null) showChapter(0, 0);
    }

    /** The container's "relayout" after the screen changed. */
    @Override
    public void goPreviousPage() {
        pendingFraction = (double) page / pageCount;
        layoutChapter();
    }

    /** The container's "relayout" of a fixed-layout book. */
    @Override
    public void hideBookmarks() {
        goPreviousPage();
    }

    /** The container's "right to left" reading. */
    @Override
    public void hideSettings() {
        rightToLeft = true;
        layoutChapter();
    }

    /** The container's "left to right" reading. */
    @Override
    public void showToolbar() {
        rightToLeft = false;
        layoutChapter();
    }

    @Override
    public String formatPageRange(int currentPage, int totalPages) {
        return getContext().getString(R.string.READER_SETTINGS_PAGE) + " " + currentPage + "/" + totalPages;
    }

    // endregion

    // region Bookmarks, selection and highlights

    /** The container's "bookmark shown": bookmarks the current page. */
    @Override
    public void openContents() {
        if (content == null || controller().findBookmark(currentIdRef(), getLocation()) != null) return;
        controller().addBookmark(currentIdRef(), getLocation(), getProgress(), content.chapterTitle(chapter));
    }

    /** The container's "bookmark hidden": removes the current page's bookmark. */
    @Override
    public void clearSelection() {
        if (content != null) controller().removeBookmark(currentIdRef(), getLocation());
    }

    /** Gives the selected text. */
    @Override
    public void evaluateScript(ValueCallback<String> callback) {
        post(() -> callback.onReceiveValue(readerState.getSelectedText()));
    }

    /**
     * The container's "reset text selection": the page's selection goes; the reader state keeps
     * the text last selected, which the selection menu's actions still use.
     */
    @Override
    public void showSummary() {
        webView.evaluateJavascript("window.getSelection().removeAllRanges()", null);
    }

    /** The container's "reset": clears the selection. */
    @Override
    public void hideIndex() {
        showSummary();
    }

    /** Highlights the selected text in a colour, and keeps the highlight. */
    @Override
    public void setHighlightColor(String color, int position) {
        if (content == null || !readerState.hasSelection()) return;
        controller().addHighlight(readerState.getIdRef(), readerState.getLocation(), readerState.getProgress(),
                readerState.getSelectedText(), color);
        readerState.clear();
        showNotes();
        showSummary();
    }

    /** The container's "leave annotation mode": marks the chapter's highlights again. */
    @Override
    public void showNotes() {
        if (content != null) showChapters(controller().getHighlights());
    }

    /** The container's "set highlights": marks these highlights on the chapter shown. */
    @Override
    public void showChapters(List<Annotation> annotations) {
        if (annotations == null) return;
        for (Annotation annotation : annotations) {
            if (!currentIdRef().equals(annotation.getIdRef())) continue;
            webView.evaluateJavascript(String.format(Locale.ROOT,
                    "(function(t,c){if(window.find&&window.find(t)){var r=window.getSelection().getRangeAt(0);"
                            + "var m=document.createElement('mark');m.style.background=c;r.surroundContents(m);"
                            + "window.getSelection().removeAllRanges();}})(%s,%s)",
                    quote(annotation.getSelectedText()), quote(annotation.getColor())), null);
        }
    }

    /** The container's "load annotations": the book's annotations with their chapter titles. */
    @Override
    public void showTitle(String bookId) {
        if (content == null) return;
        List<AnnotationItem> items = new ArrayList<>();
        for (Annotation annotation : controller().getAnnotations()) {
            int index = content.indexOf(annotation.getIdRef());
            items.add(new AnnotationItem(annotation, content.chapterTitle(Math.max(index, 0))));
        }
        containerReaderView.onAnnotationsLoaded(items);
    }

    /** The container's "clear search": takes the marks of found words away. */
    @Override
    public void resumeReading() {
        webView.clearMatches();
    }

    /** The container's "page changed": tells whether the page shown is bookmarked. */
    @Override
    public void hideSearch() {
        if (content == null) return;
        if (controller().findBookmark(currentIdRef(), getLocation()) != null) {
            containerReaderView.onBookmarkShown();
        } else {
            containerReaderView.onBookmarkHidden();
        }
    }

    @Override
    public void showTranslation(Resource resource, String selectedText) {
        openNote(resource == null ? null : resource.getHref(), resource);
    }

    // endregion

    // region Life cycle

    /** The container's "pause": keeps the place. */
    @Override
    public void showSettings() {
        saveProgress();
    }

    /** The container's "resume": shows the page info again. */
    @Override
    public void showMenu() {
        reportPage();
    }

    /** The container's "destroy": keeps the place and lets the page go. */
    @Override
    public void hideToolbar() {
        saveProgress();
        webView.stopLoading();
    }

    /** The container's "zoom": the text size factor. */
    @Override
    public void setBrightness(double zoom) {
        webView.setInitialScale((int) Math.round(zoom * 100));
    }

    @Override
    public void closeContents() {
        webView.clearMatches();
    }

    @Override
    public void showProgress() {
        webView.stopLoading();
    }

    @Override
    public void hideLoading() {
        webView.setVisibility(VISIBLE);
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    // endregion

    private void showChapter(int index, double fraction) {
        chapter = index;
        page = 0;
        pageCount = 1;
        pendingFraction = fraction;
        webView.loadUrl("file://" + content.fileOf(content.getSpine().get(index)).getAbsolutePath());
        reportPage();
        containerReaderView.onResumeReading();
    }

    /** Hands the sentences of the chapter shown to the container, for reading aloud. */
    public void loadSentences() {
        if (content == null) return;
        List<TtsSentence> sentences = new ArrayList<>();
        try {
            String text = Jsoup.parse(content.fileOf(content.getSpine().get(chapter)), null).text();
            for (String sentence : text.split("(?<=[.!?])\\s+")) sentences.add(new TtsSentence(sentence));
        } catch (IOException e) {
            containerReaderView.showSnackbar(e.getMessage());
        }
        containerReaderView.onTtsSentencesLoaded(sentences);
    }

    /** Lays the chapter out in pages with the theme, then goes to the pending place. */
    private void layoutChapter() {
        int size = settings == null ? 100 : (int) Math.round(settings.getFontSize() * 100);
        String background = settings == null ? "#FFFFFF" : settings.getBackgroundColor();
        String text = settings == null ? "#000000" : settings.getTextColor();
        webView.setBackgroundColor(Color.parseColor(background));
        webView.evaluateJavascript(String.format(Locale.ROOT, LAYOUT_SCRIPT, background, text, size, rightToLeft ? "rtl" : "ltr"), value -> {
            try {
                pageCount = Math.max(1, Integer.parseInt(value));
            } catch (NumberFormatException e) {
                pageCount = 1;
            }
            if (pendingAnchor != null) {
                webView.evaluateJavascript(String.format(Locale.ROOT, "(function(e){return e?Math.floor(e.offsetLeft/window.innerWidth):0})"
                        + "(document.getElementById(%s))", quote(pendingAnchor)), at -> {
                    pendingAnchor = null;
                    showPage(parseInt(at));
                });
            } else {
                showPage((int) Math.floor(pendingFraction * pageCount + 1e-6));
            }
        });
    }

    private void showPage(int index) {
        page = Math.max(0, Math.min(index, pageCount - 1));
        // A later relayout (a theme change) keeps this place.
        pendingFraction = (double) page / pageCount;
        webView.evaluateJavascript("window.scrollTo(" + (rightToLeft ? -page : page) + "*window.innerWidth,0)", null);
        reportPage();
    }

    private void reportPage() {
        if (content == null || containerReaderView == null) return;
        containerReaderView.onPageInfoChanged(page + 1, pageCount, (int) Math.round(getProgress() * 100));
        hideSearch();
        saveProgress();
    }

    private void saveProgress() {
        if (content != null) controller().saveProgress(currentIdRef(), getLocation(), getProgress());
    }

    private String currentIdRef() {
        return content.getSpine().get(chapter).getHref();
    }

    private BookController controller() {
        return host.getBookController();
    }

    private static double parse(String location) {
        try {
            return location == null ? 0 : Double.parseDouble(location);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String quote(String text) {
        return "'" + (text == null ? "" : text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", " ")) + "'";
    }

    /** Receives what the page's script reports. */
    private class Bridge {
        @JavascriptInterface
        public void onSelection(String text, float left, float bottom) {
            post(() -> select(text, (int) left, (int) bottom));
        }
    }

    /** A text was selected at (x, y) on the page: the reader shows its selection menu there. */
    public void select(String text, int x, int y) {
        if (content == null || text == null || text.trim().isEmpty()) return;
        host.onTextSelectionStarted(x, y, true);
        readerState.select(text.trim(), currentIdRef(), getLocation(), getProgress());
        containerReaderView.onReadingStarted(content.getSpine().get(chapter), x, y);
    }
}
