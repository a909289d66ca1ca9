package subscribers;

import recordview.RecordView;
import recordview.RequestType;
import recordmodel.RecordInfo;
import rx.j_2;

/**
 * Forwards loaded record info to the view, or the error message tagged RECORD_INFO.
 */
public class RecordInfoSubscriber extends j_2<RecordInfo> {

    private final RecordView view;

    public RecordInfoSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void b(Throwable t) {
        view.showError(t.getLocalizedMessage(), RequestType.RECORD_INFO);
    }

    @Override
    public void c(RecordInfo recordInfo) {
        // Always passes false as the second argument.
        view.showRecordInfo(recordInfo, false);
    }
}
