/*
 * Reports hold checkout outcomes to the RecordView under CHECKOUT_HOLD. The returned HoldInfo is
 * not read; success only marks the request complete.
 */
package subscribers;

import recordview.RecordView;
import recordview.RequestType;
import rx.SingleSubscriber;
import holds.HoldInfo;

public class CheckoutHoldSubscriber extends SingleSubscriber<HoldInfo> {

    private final RecordView view;

    public CheckoutHoldSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable t) {
        view.showError(t.getLocalizedMessage(), RequestType.CHECKOUT_HOLD);
    }

    @Override
    public void onSuccess(HoldInfo result) {
        view.onRequestComplete(RequestType.CHECKOUT_HOLD);
    }
}
