package subscribers;

import recordview.RecordView;
import recordview.RequestType;
import recordmodel.Preview;
import rx.j_2;

public class PreviewSubscriber extends j_2<Preview> {

    private final RecordView view;

    public PreviewSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void b(Throwable t) {
        view.showError(t.getLocalizedMessage(), RequestType.PREVIEW);
    }

    @Override
    public void c(Preview preview) {
        // Only the preview URL is passed to the view.
        view.showPreview(preview.getUrl());
    }
}
