// Stand-in for android-pdf-viewer (com.github.barteksc), which is not served here. A PDF renderer
// is not rebuilt: this view opens the file with the platform's PdfRenderer, shows one page at a
// time fitted to its width, turns pages on a swipe and reports loading, page changes, taps and
// draws to the listeners that its Configurator sets. Where the platform renderer cannot run (a
// test host), it tells the page count and size from the file's page objects and draws blank pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.util.SizeF;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps one document's state, set through its Configurator: load() first clears any earlier
 * document, then posts the opening to the main thread, where a Configurator replaced in the
 * meantime is dropped. Opening reads the page sizes, marks the document loaded and calls onLoad.
 * The first page is shown only once the document is loaded and the view has a nonzero size, from
 * whichever of opening or onSizeChanged comes second. onDraw draws the current page at its fitted
 * size times the zoom from one cached bitmap, which is drawn again when the page or the view size
 * changes. Detaching from the window clears everything as a new load would.
 */
public class PDFView extends RelativeLayout {
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*]");

    /** Which way the reader last moved; START or END also when pushing past the first or last page. */
    private enum ScrollDir { NONE, START, END }

    private ScrollDir scrollDir = ScrollDir.NONE;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestures;
    private final Paint pagePaint = new Paint();
    private final Paint blankPaint = new Paint();

    private Configurator config;
    private PdfRenderer renderer;
    /** Page sizes in points, as the file gives them. */
    private final List<SizeF> pageSizes = new ArrayList<>();
    private PdfDocument.Meta meta;
    private boolean loaded;
    private boolean rendered;
    private int currentPage;
    private float zoom = 1f;
    private boolean swipeEnabled = true;

    private Bitmap pageBitmap;
    private int bitmapPage = -1;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        blankPaint.setColor(Color.WHITE);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return config != null && config.onTap != null && config.onTap.onTap(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled || !loaded || config == null) {
                    return false;
                }
                float along = config.swipeHorizontal ? velocityX : velocityY;
                float across = config.swipeHorizontal ? velocityY : velocityX;
                if (Math.abs(along) <= Math.abs(across)) {
                    return false;
                }
                // Only a fling turns a page, one page at a time; unlike the library, dragging does
                // not scroll through the document.
                swipe(along < 0 ? 1 : -1);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageSizes.size();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** Null until a document is loaded. */
    public PdfDocument.Meta getDocumentMeta() {
        return meta;
    }

    /** The page's size fitted to the view's width; 0 x 0 for a page that the document lacks. */
    public SizeF getPageSize(int index) {
        if (index < 0 || index >= pageSizes.size()) {
            return new SizeF(0, 0);
        }
        SizeF size = pageSizes.get(index);
        float scale = getWidth() > 0 ? getWidth() / size.getWidth() : 1f;
        return new SizeF(size.getWidth() * scale, size.getHeight() * scale);
    }

    public void zoomTo(float zoom) {
        this.zoom = zoom;
        invalidate();
    }

    /** Shows the page, clamped to the document; there is no animation. */
    public void jumpTo(int page, boolean withAnimation) {
        if (!loaded || pageSizes.isEmpty()) {
            return;
        }
        page = Math.max(0, Math.min(page, pageSizes.size() - 1));
        if (page != currentPage) {
            scrollDir = page < currentPage ? ScrollDir.START : ScrollDir.END;
            showPage(page);
        }
    }

    private void swipe(int step) {
        ScrollHandle handle = config.scrollHandle;
        if (handle != null) {
            if (!handle.shown()) {
                handle.show();
            }
            handle.hideDelayed();
        }
        int target = currentPage + step;
        if (target >= 0 && target < pageSizes.size()) {
            jumpTo(target, true);
        } else {
            // Pushing past the first or last page reports that edge again.
            scrollDir = step < 0 ? ScrollDir.START : ScrollDir.END;
            if (handle != null) {
                handle.setScroll(scrollPosition());
            }
        }
    }

    private void showPage(int page) {
        currentPage = page;
        if (config.scrollHandle != null) {
            config.scrollHandle.setPageNum(page + 1);
            config.scrollHandle.setScroll(scrollPosition());
        }
        if (config.onPageScroll != null) {
            config.onPageScroll.onPageScrolled(page, scrollPosition());
        }
        if (config.onPageChange != null) {
            config.onPageChange.onPageChanged(page, pageSizes.size());
        }
        invalidate();
    }

    private float scrollPosition() {
        return pageSizes.size() > 1 ? (float) currentPage / (pageSizes.size() - 1) : 0f;
    }

    private void load(Configurator config) {
        recycle();
        this.config = config;
        swipeEnabled = config.swipeEnabled;
        pagePaint.setFilterBitmap(config.antialiasing);
        // As with the library, the document opens after load() has returned.
        handler.post(() -> open(config));
    }

    private void open(Configurator config) {
        if (this.config != config) {
            return;
        }
        try {
            readPages(config.file);
        } catch (IOException | SecurityException e) {
            pageSizes.clear();
            if (config.onError != null) {
                config.onError.onError(e);
            }
            return;
        }
        // Unlike the library, whose meta carries the file's title, author and other document info,
        // this meta is not filled from the file.
        meta = new PdfDocument.Meta();
        loaded = true;
        if (config.scrollHandle != null) {
            config.scrollHandle.setupLayout(this);
        }
        if (config.onLoad != null) {
            config.onLoad.loadComplete(pageSizes.size());
        }
        if (getWidth() > 0 && getHeight() > 0) {
            renderInitially();
        }
    }

    private void readPages(File file) throws IOException {
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (SecurityException e) {
            throw e;
        } catch (RuntimeException | LinkageError e) {
            // The platform renderer cannot run here: what the file itself tells has to do.
            readPageObjects(file);
            return;
        }
        for (int i = 0; i < renderer.getPageCount(); i++) {
            PdfRenderer.Page page = renderer.openPage(i);
            pageSizes.add(new SizeF(page.getWidth(), page.getHeight()));
            page.close();
        }
    }

    /** Counts the page objects; every page gets the size of the first MediaBox. */
    private void readPageObjects(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        Matcher box = MEDIA_BOX.matcher(text);
        if (!box.find()) {
            throw new IOException("No page size in " + file.getName());
        }
        SizeF size = new SizeF(
                Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2))));
        Matcher page = PAGE_OBJECT.matcher(text);
        while (page.find()) {
            pageSizes.add(size);
        }
        if (pageSizes.isEmpty()) {
            throw new IOException("No pages in " + file.getName());
        }
    }

    private void renderInitially() {
        if (!loaded || rendered) {
            return;
        }
        rendered = true;
        showPage(currentPage);
        if (config.onRender != null) {
            config.onRender.onInitiallyRendered(pageSizes.size());
        }
    }

    private void recycle() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (loaded && config.scrollHandle != null) {
            config.scrollHandle.destroyLayout();
        }
        config = null;
        pageSizes.clear();
        meta = null;
        loaded = false;
        rendered = false;
        currentPage = 0;
        zoom = 1f;
        scrollDir = ScrollDir.NONE;
        pageBitmap = null;
        bitmapPage = -1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pageBitmap = null;
        if (w > 0 && h > 0) {
            renderInitially();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps and flings are handled here; unlike the library, there is no dragging and no
        // pinch zoom.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!rendered || getWidth() == 0) {
            return;
        }
        SizeF fitted = getPageSize(currentPage);
        float width = fitted.getWidth() * zoom;
        float height = fitted.getHeight() * zoom;
        canvas.save();
        canvas.translate((getWidth() - width) / 2f, Math.max(0f, (getHeight() - height) / 2f));
        Bitmap page = pageBitmap(Math.round(width), Math.round(height));
        if (page != null) {
            canvas.drawBitmap(page, 0, 0, pagePaint);
        } else {
            canvas.drawRect(0, 0, width, height, blankPaint);
        }
        if (config.onDraw != null) {
            config.onDraw.onLayerDrawn(canvas, width, height, currentPage);
        }
        canvas.restore();
    }

    /** The current page drawn by the platform renderer at this size; null without it. */
    private Bitmap pageBitmap(int width, int height) {
        if (renderer == null || width <= 0 || height <= 0) {
            return null;
        }
        if (pageBitmap != null && bitmapPage == currentPage
                && pageBitmap.getWidth() == width && pageBitmap.getHeight() == height) {
            return pageBitmap;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            PdfRenderer.Page page = renderer.openPage(currentPage);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            pageBitmap = bitmap;
            bitmapPage = currentPage;
            return bitmap;
        } catch (RuntimeException e) {
            if (config.onPageError != null) {
                config.onPageError.onPageError(currentPage, e);
            }
            return null;
        }
    }

    /** The settings and listeners for one document; load() opens it in this view. */
    public class Configurator {
        private final File file;
        private boolean swipeEnabled = true;
        private boolean swipeHorizontal;
        private boolean antialiasing = true;
        private OnDrawListener onDraw;
        private OnTapListener onTap;
        private OnLoadCompleteListener onLoad;
        private ScrollHandle scrollHandle;
        private OnPageChangeListener onPageChange;
        private OnPageScrollListener onPageScroll;
        private OnPageErrorListener onPageError;
        private OnRenderListener onRender;
        private OnErrorListener onError;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enabled) {
            swipeEnabled = enabled;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        public Configurator enableAntialiasing(boolean enabled) {
            antialiasing = enabled;
            return this;
        }

        /** No zooming by double tap in the stand-in. */
        public Configurator enableDoubletap(boolean enabled) {
            return this;
        }

        /** One page is shown at a time, fitted to the width: spacing, snapping and fit settings change nothing. */
        public Configurator fitEachPage(boolean fitEachPage) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        /** The platform renderer draws annotations as it draws for display. */
        public Configurator enableAnnotationRendering(boolean enabled) {
            return this;
        }

        /** The stand-in finds no links, so the handler is never called. */
        public Configurator linkHandler(LinkHandler handler) {
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDraw = listener;
            return this;
        }

        public Configurator onTap(OnTapListener listener) {
            onTap = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            onPageScroll = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageError = listener;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRender = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
