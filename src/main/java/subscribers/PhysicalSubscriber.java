package subscribers;

import recordview.RecordView;
import recordview.RequestType;
import recordmodel.PhysicalInfo;
import rx.j_2;

public class PhysicalSubscriber extends j_2<PhysicalInfo> {

    private final RecordView view;

    public PhysicalSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void b(Throwable t) {
        // Passes getMessage, where the other subscribers pass the localized message.
        view.showError(t.getMessage(), RequestType.PHYSICAL);
    }

    @Override
    public void c(PhysicalInfo result) {
        view.showPhysical(result);
    }
}
