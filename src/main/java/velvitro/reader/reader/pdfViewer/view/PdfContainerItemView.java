/*
 * Wraps the PDF viewer as one reader item and carries out the ReaderView and PdfLoader calls by
 * paging through the PDF and delegating to a PdfPresenter. loadContent creates the presenter, and
 * nearly every presenter-backed method needs it to have run first. fromFile registers this object
 * for load, render, page, scroll and error callbacks. loadComplete then restores the last page,
 * onInitiallyRendered fits the first page to the screen width and setScroll turns repeated edge
 * positions into first-page or last-page events. The reading theme can arrive before or after
 * loadContent, because openBook runs in whichever of the two comes second.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import pdf.PdfLoader;

import es.velvitro.paulchartres.R;

import app.utils.AppUtils;

import java.io.File;
import java.util.List;

import velvitro.reader.view.ReaderView;

import content.Resource;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;

import host.ReaderHost;

import settings.BookSettings;

import annotation.Annotation;

import state.ReaderState;

import font.FontStyle;

import presenter.PdfPresenter;

public class PdfContainerItemView extends ConstraintLayout implements ReaderView, PdfLoader,
        OnPageChangeListener, OnPageScrollListener, OnLoadCompleteListener,
        OnPageErrorListener, OnErrorListener, ScrollHandle, OnRenderListener {
    /**
     * Inflated without a parent and handed to callers through getItemView.
     */
    View itemView;

    @BindView(R.id.pdfView)
    PdfReaderViewer mPdfReaderViewer;

    private ContainerReaderView containerReaderView;
    private PdfPresenter presenter;

    /**
     * Set by loadComplete and cleared by the first onPageChanged after it, so the first page
     * change after a load is always passed to the presenter.
     */
    private boolean documentLoaded = false;
    private BookSettings readingTheme = null;

    /**
     * A 1-based page number from setPageNum. It stays -1 until that method is called.
     */
    private int pageNum = -1;

    /**
     * The last edge position reported to setScroll. -1 means there is no pending edge report.
     */
    private float scrollPosition = -1f;

    private long lastScrollTime;
    /**
     * Set by destroyLayout and cleared by setPageNum, which calls onResumeReading once after the
     * layout is rebuilt.
     */
    private boolean pendingPageSetup;

    public PdfContainerItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.fragment_pdf_viewer, null, false);
        ButterKnife.bind(this, itemView);
        hideLoading();
        mPdfReaderViewer.setLongClickable(false);
        // The listener returns true so that a long press is consumed and does nothing.
        mPdfReaderViewer.setOnLongClickListener(view -> consumeLongClick(view));
    }

    private static boolean consumeLongClick(View view) {
        return true;
    }

    @Override
    public void addBookmark(String chapter, String position) {
        // Treats position as a 1-based page number. For example, "5" moves to index 4, an empty
        // string is ignored and a non-numeric value throws NumberFormatException.
        if (!position.isEmpty()) {
            presenter.goToPage(Integer.parseInt(position) - 1);
        }
    }

    @Override
    public void clearSelection() {
        presenter.removePageBookmark();
    }

    @Override
    public void destroyLayout() {
        pendingPageSetup = true;
        scrollPosition = -1f;
    }

    @Override
    public void goNextPage() {
        // getCurrentPage is 0-based. With 10 pages, index 9 fails this test and reports the last
        // page to the presenter instead of moving.
        if (mPdfReaderViewer.getCurrentPage() < mPdfReaderViewer.getPageCount() - 1) {
            scrollPosition = -1f;
            mPdfReaderViewer.goToNextPage();
        } else {
            presenter.onLastPageReached();
        }
    }

    private void goToPreviousPage() {
        mPdfReaderViewer.goToPreviousPage();
    }

    @Override
    public void highlightPage(int page, String hexColor) {

    }

    @Override
    public void openLink(String url, String title) {

    }

    @Override
    public void showMenu() {

    }

    @Override
    public void evaluateScript(ValueCallback<String> callback) {

    }

    @Override
    public void showSearch() {
        if (mPdfReaderViewer != null) {
            presenter.goToFirstPage();
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        documentLoaded = true;
        containerReaderView.onResumeReading();
        presenter.restoreLastPage(mPdfReaderViewer.getDocumentMeta());
    }

    @Override
    public void showToolbar() {

    }

    @Override
    public void hideToolbar() {

    }

    @Override
    public void goPreviousPage() {
        presenter.showPageAgain();
    }

    @Override
    public void onPageReady() {
    }

    @Override
    public void showIndex() {
        // Moves back one page unless already on index 0, in which case the presenter is told the
        // first page was reached.
        if (mPdfReaderViewer.getCurrentPage() > 0) {
            scrollPosition = -1f;
            mPdfReaderViewer.goToPreviousPage();
        } else {
            presenter.onFirstPageReached();
        }
    }

    @Override
    public void hideIndex() {
    }

    @Override
    public void showBookmarks() {
        // Posting runs the page move on the viewer's UI queue, after any pending layout.
        mPdfReaderViewer.post(this::goToPreviousPage);
    }

    @Override
    public void hideBookmarks() {

    }

    @Override
    public void resumeReading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void setBrightness(double value) {

    }

    @Override
    public void applyFontStyle(FontStyle item) {
        if (item != null) {
            // Passes the parsed value to goToPage unchanged, without the minus one that
            // addBookmark applies. A non-numeric value throws NumberFormatException.
            presenter.goToPage(Integer.parseInt(item.getValue()));
        }
    }

    @Override
    public void showLoading() {
        mPdfReaderViewer.post(this::goToNextPage);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onResume() {
        presenter.onResume();
    }

    @Override
    public void openNote(String note, Resource noteItem) {

    }

    @Override
    public void hide() {

    }

    @Override
    public void hideDelayed() {

    }

    @Override
    public void showNotes() {

    }

    @Override
    public void hideSearch() {

    }

    @Override
    public void setPage(long position) {
        // Narrows the long to int and jumps to that 0-based page without animation.
        mPdfReaderViewer.jumpTo((int) position, false);
    }

    @Override
    public void showTranslation(Resource item, String translation) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void setHighlightColor(String kind, int color) {

    }

    @Override
    public void setFontSize(double value) {
        presenter.goToProgress(value);
    }

    @Override
    public void showSettings() {
        presenter.saveProgress();
    }

    @Override
    public void hideSettings() {

    }

    @Override
    public void openContents() {
        presenter.addPageBookmark();
    }

    @Override
    public void closeContents() {

    }

    @Override
    public void showChapters(List<Annotation> annotations) {

    }

    @Override
    public void showSummary() {

    }

    public void showSummaryPlaceholder() {
    }

    @Override
    public String formatPageRange(int page, int total) {
        Context context = itemView.getContext();
        // For page 3 of 10 this gives the localized page label followed by "3/10".
        return String.format("%s %s/%s", context.getString(R.string.READER_SETTINGS_PAGE), page, total);
    }

    @Override
    public void setGestureDetector(GestureDetector gestureDetector) {

    }

    @Override
    public void setupLayout(PDFView codePage) {

    }

    @Override
    public void show() {

    }

    @Override
    public boolean shown() {
        return false;
    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void applyTheme(BookSettings readingTheme, String uiMode, String statusBarType) {
        setReadingTheme(readingTheme);
    }

    @Override
    public ReaderState getReaderState() {
        return null;
    }

    @Override
    public void onError(Throwable t) {
        containerReaderView.onLoadingError(t.getLocalizedMessage());
    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    @Override
    public void onInitiallyRendered(int nbPages) {
        // Fits the first page to the screen width. For example, a screen 1080 wide and a first
        // page 540 wide give a zoom of 2. pageNum is 1-based, so one is subtracted before the
        // jump.
        if (AppUtils.getScreenWidth(this.getContext()) > 0 && mPdfReaderViewer.getPageSize(0).getWidth() > 0) {
            mPdfReaderViewer.zoomTo(AppUtils.getScreenWidth(this.getContext()) / mPdfReaderViewer.getPageSize(0).getWidth());
            setPage(pageNum - 1);
        }

        // Takes the snapshot a second after the first render so that the page has time to draw.
        // The Handler is tied to the calling thread's looper.
        new Handler().postDelayed(this::sendCurrentPageBitmap, 1000);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Passes the change on once after a load, and after that only when the viewer reports a
        // START or END scroll direction.
        if (documentLoaded || !mPdfReaderViewer.canScroll()) {
            documentLoaded = false;
            presenter.onPageChanged(page, mPdfReaderViewer.getPageCount());
        }
    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {

    }

    @Override
    public void setScroll(float position) {
        long eventTime = System.currentTimeMillis();
        // Ignores calls that come within 100 ms of the last accepted one, so a burst of scroll
        // events counts as a single report.
        if (lastScrollTime + 100 < eventTime) {
            lastScrollTime = System.currentTimeMillis();
            // The same edge position twice in a row means the user scrolls past the first or last page
            if (scrollPosition == position) {
                // Resets to -1 so that a third identical report starts a new pair instead of
                // firing again. Position 0 on page 1 means the first page, and position 1 on the
                // last page means the last page.
                scrollPosition = -1F;
                if (pageNum == 1 && position == 0f) {
                    presenter.onFirstPageReached();
                } else if (pageNum == mPdfReaderViewer.getPageCount() && position == 1f) {
                    presenter.onLastPageReached();
                }
            } else {
                scrollPosition = position;
            }
        }
    }

    @Override
    public PDFView.Configurator fromFile(File file) {
        // Registers this object as every listener, plus the scroll handle, on top of the viewer's
        // base configuration. The caller still has to load the returned configurator.
        return mPdfReaderViewer.createConfigurator(file).onLoad(this)
                        .scrollHandle(this)
                        .onPageChange(this).onPageScroll(this)
                        .onPageError(this).onRender(this)
                        .onError(this);
    }

    @Override
    public void loadContent(ReaderHost activity, ContainerReaderView view) {
        this.containerReaderView = view;
        presenter = new PdfPresenter(view, activity.getBook(), activity.getContext());
        // Opens the book here when a reading theme arrived before the presenter existed.
        if (readingTheme != null) {
            presenter.openBook(readingTheme);
        }
        mPdfReaderViewer.setContainerReaderView(containerReaderView);
    }

    @Override
    public void setPageNum(int nbPages) {
        pageNum = nbPages;

        // Resumes reading only once after destroyLayout. Later calls just update pageNum.
        if (pendingPageSetup) {
            containerReaderView.onResumeReading();
            pendingPageSetup = false;
        }
    }

    @Override
    public void setReadingTheme(BookSettings readingTheme) {
        this.readingTheme = readingTheme;
        // When the presenter does not exist yet, the theme is only stored, and loadContent opens
        // the book with it later.
        if (presenter != null) {
            presenter.openBook(readingTheme);
        }
    }

    private void goToNextPage() {
        mPdfReaderViewer.goToNextPage();
    }

    private void sendCurrentPageBitmap() {
        presenter.setPageBitmap(mPdfReaderViewer.getCurrentPageBitmap());
    }

}
