package subscribers;

import holdstore.HoldsDao;
import entities.HoldRequest;
import recordview.RecordView;
import recordview.RequestType;
import rx.j_2;
import locator.ServiceLocator;
import holds.HoldInfo;

public class CancelHoldSubscriber extends j_2<HoldInfo> {

    private final RecordView view;

    public CancelHoldSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void c(HoldInfo result) {
        // Copies every HoldInfo field into a HoldRequest. The argument order must match the
        // HoldRequest constructor.
        HoldRequest request = new HoldRequest(result.getId(), result.getItemId(), result.getStatus(), result.getQueuePosition(), result.getExpiry(), result.getBranch(), result.getRequestDate(), result.getCheckoutDate(), result.getStatusText(), result.getAuthor(), result.getCode(), result.getDescription(), result.getReceived(), result.getHoldType(), result.getUserId());
        ((HoldsDao) ServiceLocator.getLiveData(HoldsDao.class).getValue()).cancel(request);
        // The view is told of completion only after the DAO cancel call returns. The DAO is looked
        // up on each result.
        view.onRequestComplete(RequestType.CANCEL_HOLD);
    }

    @Override
    public void b(Throwable t) {
        view.showError(t.getLocalizedMessage(), RequestType.CANCEL_HOLD);
    }
}
