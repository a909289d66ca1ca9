/*
 * Receives the carousel items for a record and passes them to the RecordView with the filter given
 * at construction. Errors are shown under CAROUSEL.
 */
package subscribers;

import java.util.ArrayList;
import java.util.List;

import recordview.RecordView;
import recordview.RequestType;
import carousel.CarouselFilter;
import recordmodel.CarouselItem;
import rx.SingleSubscriber;

public class CarouselSubscriber extends SingleSubscriber<List<CarouselItem>> {

    private final CarouselFilter filter;
    private final RecordView view;

    public CarouselSubscriber(RecordView view, CarouselFilter filter) {
        this.view = view;
        this.filter = filter;
    }

    @Override
    public void onSuccess(List<CarouselItem> result) {
        // A fresh list per call, so a null result reaches the view as an empty carousel rather
        // than null.
        List<CarouselItem> all = new ArrayList<>();
        if (result != null) {
            all.addAll(result);
        }
        view.showCarousel(all, filter);
    }

    @Override
    public void onError(Throwable t) {
        view.showError(t.getLocalizedMessage(), RequestType.CAROUSEL);
    }
}
