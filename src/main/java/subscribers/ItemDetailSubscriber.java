package subscribers;

import recordview.RecordView;
import recordmodel.ItemDetail;
import rx.j_2;

public class ItemDetailSubscriber extends j_2<ItemDetail> {

    private final RecordView view;

    public ItemDetailSubscriber(RecordView view) {
        this.view = view;
    }

    /**
     * Errors show a generic item error, and the throwable is not passed on.
     */
    @Override
    public void b(Throwable t) {
        view.showItemError();
    }

    @Override
    public void c(ItemDetail detail) {
        // The id comes from the detail itself.
        view.showItemDetail(detail.getId(), detail);
    }
}
