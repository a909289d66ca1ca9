/*
 * Receives the outcome of each record-screen request. A result arrives through its own show
 * method, and the end of a request through onRequestComplete. A failure arrives through showError,
 * tagged with the RequestType it belongs to.
 */
package recordview;

import java.util.List;

import carousel.CarouselFilter;
import covers.CoverItem;
import recordmodel.CarouselItem;
import recordmodel.ItemDetail;
import recordmodel.PhysicalInfo;
import recordmodel.RecordInfo;
import recordmodel.Review;
import velvitro.reader.record.model.network.response.RecordRate;

/** What the record screen's request subscribers report to. */
public interface RecordView {
    void showRecordInfo(RecordInfo recordInfo, boolean refresh);

    void showRate(RecordRate rate);

    void showReviews(List<Review> reviews);

    void showCarousel(List<CarouselItem> items, CarouselFilter filter);

    void showCovers(List<CoverItem> covers);

    void showPhysical(PhysicalInfo physical);

    /**
     * Pairs the detail with the id of the copy it belongs to; showItemError carries no id.
     */
    void showItemDetail(String id, ItemDetail detail);

    void showItemError();

    void showPreview(String url);

    void onRequestComplete(RequestType type);

    void showError(String message, RequestType type);
}
