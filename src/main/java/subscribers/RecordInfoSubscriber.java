/*
 * Shows loaded record info in the RecordView, or shows an error under RECORD_INFO.
 */
package subscribers;

import recordview.RecordView;
import recordview.RequestType;
import recordmodel.RecordInfo;
import rx.SingleSubscriber;

public class RecordInfoSubscriber extends SingleSubscriber<RecordInfo> {

    private final RecordView view;

    public RecordInfoSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable t) {
        view.showError(t.getLocalizedMessage(), RequestType.RECORD_INFO);
    }

    @Override
    public void onSuccess(RecordInfo recordInfo) {
        // This path always passes false as the second argument.
        view.showRecordInfo(recordInfo, false);
    }
}
