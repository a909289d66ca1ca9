/*
 * Extends the PDF view with the reader's behaviour: horizontal swiping that snaps to whole pages
 * and fits each page to the width, taps sent to a TapHandler and a single resume-reading signal
 * after the first drawn layer. setContainerReaderView must be called before touches or draws
 * arrive, because the intercept, tap and draw callbacks use the container and tap handler it sets.
 * The scroll direction is read by reflection so callers can tell when the view is at a start or
 * end edge.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.lang.reflect.Field;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;

import gesture.TapHandler;

import content.ViewMode;

public class PdfReaderViewer extends PDFView implements OnDrawListener, LinkHandler, OnTapListener {
    private static final String TAG = PdfReaderViewer.class.getName();

    private ContainerReaderView containerReaderView;
    private TapHandler tapHandler;

    /**
     * Reset by each createConfigurator so that onLayerDrawn signals once per loaded file.
     */
    private boolean pendingFirstDraw = true;

    public PdfReaderViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registers this object as the draw, tap and link listener. With pageSnap and pageFling, each
     * swipe settles on a whole page.
     */
    public Configurator createConfigurator(File file) {
        pendingFirstDraw = true;
        return this.fromFile(file)
                .enableSwipe(true)
                .swipeHorizontal(true)
                .enableDoubletap(false)
                .fitEachPage(false)
                .onDraw(this)
                .onTap(this)
                .enableAnnotationRendering(true)
                .enableAntialiasing(true)
                .spacing(8)
                .autoSpacing(false)
                .linkHandler(this)
                .pageFitPolicy(FitPolicy.WIDTH)
                .pageSnap(true)
                .pageFling(true);
    }

    /**
     * Index 0 is the lower bound, so nothing happens on the first page.
     */
    public void goToPreviousPage() {
        if (getCurrentPage() > 0) {
            jumpTo(getCurrentPage() - 1, true);
        }
    }

    // Reads PDFView's private scroll direction through reflection
    public String getScrollDirection() {
        try {
            // getSuperclass is PDFView only when the runtime class is exactly PdfReaderViewer. If
            // the lookup or access fails, an empty string is returned, and canScroll then treats
            // the view as able to scroll.
            Field field = getClass().getSuperclass().getDeclaredField("scrollDir");
            field.setAccessible(true);
            return field.get(this).toString();
        } catch (IllegalAccessException | NoSuchFieldException e) {
            return "";
        }
    }

    public Bitmap getCurrentPageBitmap() {
        // Renders the whole view, not just the page, into an ARGB_8888 bitmap at 4 bytes per
        // pixel, so 1080x1920 takes about 8.3 MB. createBitmap throws if the view has zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getClass().getName().concat(" onDraw");
        super.onDraw(canvas);
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
        // Only the first layer drawn after createConfigurator tells the container to resume
        // reading.
        if (pendingFirstDraw) {
            pendingFirstDraw = false;
            containerReaderView.onResumeReading();
        }
    }

    public void setContainerReaderView(ContainerReaderView containerReaderView) {
        this.containerReaderView = containerReaderView;
        // Creates a new TapHandler for each container, so taps always go to the most recently set
        // container.
        this.tapHandler = new TapHandler(containerReaderView, getContext());
    }

    /**
     * Returns false when the reflected direction name contains END or START, meaning the view is
     * at an edge.
     */
    public boolean canScroll() {
        return !getScrollDirection().contains("END") && !getScrollDirection().contains("START");
    }

    public void goToNextPage() {
        // Has no upper bound check, so callers such as PdfContainerItemView.goNextPage test the
        // page count first.
        jumpTo(getCurrentPage() + 1, true);
    }

    @Override
    public void handleLinkEvent(LinkTapEvent linkTapEvent) {
        linkTapEvent
                .getLink()
                .getUri();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Swiping is re-evaluated on each touch, so it is enabled only while the container is in
        // reading mode. Returning false never takes events away from child views.
        setSwipeEnabled(containerReaderView.getViewMode() == ViewMode.VIEW_MODE_READING);
        return false;
    }

    @Override
    public boolean onTap(MotionEvent e) {
        tapHandler.onSingleTapUp(e);
        // Returning false leaves the tap unconsumed, so PDFView carries on with its own tap
        // handling after the TapHandler runs.
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        super.requestDisallowInterceptTouchEvent(b);
    }
}
