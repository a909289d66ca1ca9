/*
 * Shows a record preview in the RecordView by its URL, or shows an error under PREVIEW.
 */
package subscribers;

import recordview.RecordView;
import recordview.RequestType;
import recordmodel.Preview;
import rx.SingleSubscriber;

public class PreviewSubscriber extends SingleSubscriber<Preview> {

    private final RecordView view;

    public PreviewSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable t) {
        view.showError(t.getLocalizedMessage(), RequestType.PREVIEW);
    }

    @Override
    public void onSuccess(Preview preview) {
        // Only the URL of the preview is passed to the view.
        view.showPreview(preview.getUrl());
    }
}
