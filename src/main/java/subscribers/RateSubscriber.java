/*
 * Passes rating info to the RecordView. Errors are ignored, so the view is not told when the
 * request fails.
 */
package subscribers;

import recordview.RecordView;
import velvitro.reader.record.model.network.response.RecordRate;
import rx.SingleSubscriber;

public class RateSubscriber extends SingleSubscriber<RecordRate> {

    private final RecordView view;

    public RateSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onSuccess(RecordRate rateInfo) {
        view.showRate(rateInfo);
    }
}
