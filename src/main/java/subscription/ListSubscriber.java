/*
 * Handles a single list of SubscriptionItem: on success the list is saved through the
 * FilterRepository from Koin and then shown; on error the listener shows its empty state.
 */
package subscription;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.loader.ViewCallback;

import rx.SingleSubscriber;

import org.koin.java.KoinJavaComponent;

import model.SubscriptionItem;

import repository.FilterRepository;

public class ListSubscriber extends SingleSubscriber<List<SubscriptionItem>> {
    private final ViewCallback listener;

    public ListSubscriber(ViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<SubscriptionItem> filters) {
        KoinJavaComponent.<FilterRepository>inject(FilterRepository.class).getValue().saveFilters(filters);
        // A new ArrayList is passed, so the listener does not get the same list object that went
        // to saveFilters.
        listener.showItems(new ArrayList<>(filters));
    }

    @Override
    public void onError(Throwable e) {
        if (listener != null)
            listener.showEmpty();
    }
}
