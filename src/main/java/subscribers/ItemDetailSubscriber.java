/*
 * Shows a loaded item detail in the RecordView, keyed by the detail's id.
 */
package subscribers;

import recordview.RecordView;
import recordmodel.ItemDetail;
import rx.SingleSubscriber;

public class ItemDetailSubscriber extends SingleSubscriber<ItemDetail> {

    private final RecordView view;

    public ItemDetailSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable t) {
        // The throwable is not passed on; the view gets only the error signal.
        view.showItemError();
    }

    @Override
    public void onSuccess(ItemDetail detail) {
        view.showItemDetail(detail.getId(), detail);
    }
}
