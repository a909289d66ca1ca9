/*
 * Passes physical item info to the RecordView, or shows an error under PHYSICAL.
 */
package subscribers;

import recordview.RecordView;
import recordview.RequestType;
import recordmodel.PhysicalInfo;
import rx.SingleSubscriber;

public class PhysicalSubscriber extends SingleSubscriber<PhysicalInfo> {

    private final RecordView view;

    public PhysicalSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable t) {
        // Uses getMessage, where the other subscribers use getLocalizedMessage.
        view.showError(t.getMessage(), RequestType.PHYSICAL);
    }

    @Override
    public void onSuccess(PhysicalInfo result) {
        view.showPhysical(result);
    }
}
