/*
 * Stores a favourite from a returned list through the Koin-provided FavoritesDao, using its add
 * method, and reports FAVORITE completion. Errors are shown under FAVORITE.
 */
package subscribers;

import java.util.List;

import favoritestore.FavoriteEntity;
import favoritestore.FavoritesDao;
import favorites.FavoriteRecord;
import recordview.RecordView;
import recordview.RequestType;
import rx.SingleSubscriber;
import org.koin.java.KoinJavaComponent;

public class FavoriteListSubscriber extends SingleSubscriber<List<FavoriteRecord>> {

    private final FavoritesDao favorites;
    private final RecordView view;

    public FavoriteListSubscriber(RecordView view) {
        this.view = view;
        favorites = (FavoritesDao) KoinJavaComponent.inject(FavoritesDao.class).getValue();
    }

    @Override
    public void onSuccess(List<FavoriteRecord> list) {
        // Only the first element is stored. The list must be non-empty, because get(0) throws on
        // an empty list.
        FavoriteEntity entity = new FavoriteEntity(list.get(0));
        favorites.add(entity);

        view.onRequestComplete(RequestType.FAVORITE);
    }

    @Override
    public void onError(Throwable t) {
        view.showError(t.getLocalizedMessage(), RequestType.FAVORITE);
    }
}
