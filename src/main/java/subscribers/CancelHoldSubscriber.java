/*
 * Handles the result of a hold cancellation. On success it copies the returned HoldInfo into a
 * HoldRequest, passes it to the cancel method of the Koin-provided HoldsDao, and tells the
 * RecordView that the CANCEL_HOLD request finished. On failure it shows the localized error for
 * CANCEL_HOLD.
 */
package subscribers;

import holdstore.HoldsDao;
import entities.HoldRequest;
import recordview.RecordView;
import recordview.RequestType;
import rx.SingleSubscriber;
import org.koin.java.KoinJavaComponent;
import holds.HoldInfo;

public class CancelHoldSubscriber extends SingleSubscriber<HoldInfo> {

    private final RecordView view;

    public CancelHoldSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(HoldInfo result) {
        // Copies the fields one to one, so the argument order must match the HoldRequest
        // constructor.
        HoldRequest request = new HoldRequest(result.getId(), result.getItemId(), result.getStatus(), result.getQueuePosition(), result.getExpiry(), result.getBranch(), result.getRequestDate(), result.getCheckoutDate(), result.getStatusText(), result.getAuthor(), result.getCode(), result.getDescription(), result.getReceived(), result.getHoldType(), result.getUserId());
        ((HoldsDao) KoinJavaComponent.inject(HoldsDao.class).getValue()).cancel(request);
        // Called only after the DAO cancel call has returned.
        view.onRequestComplete(RequestType.CANCEL_HOLD);
    }

    @Override
    public void onError(Throwable t) {
        view.showError(t.getLocalizedMessage(), RequestType.CANCEL_HOLD);
    }
}
