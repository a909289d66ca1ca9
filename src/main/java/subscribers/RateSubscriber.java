package subscribers;

import recordview.RecordView;
import velvitro.reader.record.model.network.response.RecordRate;
import rx.j_2;

public class RateSubscriber extends j_2<RecordRate> {

    private final RecordView view;

    public RateSubscriber(RecordView view) {
        this.view = view;
    }

    /**
     * Errors are ignored. The view is called only when a rate arrives.
     */
    @Override
    public void b(Throwable t) {
    }

    @Override
    public void c(RecordRate rateInfo) {
        view.showRate(rateInfo);
    }
}
