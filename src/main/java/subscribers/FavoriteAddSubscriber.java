/*
 * Stores a favourite after the add request succeeds and reports FAVORITE completion to the
 * RecordView. Errors are shown under FAVORITE.
 */
package subscribers;

import favoritestore.FavoriteEntity;
import favoritestore.FavoritesDao;
import favorites.FavoriteRecord;
import recordview.RecordView;
import recordview.RequestType;
import rx.SingleSubscriber;
import org.koin.java.KoinJavaComponent;

public class FavoriteAddSubscriber extends SingleSubscriber<FavoriteRecord> {

    private final FavoritesDao favorites;
    private final RecordView view;

    public FavoriteAddSubscriber(RecordView view) {
        this.view = view;
        // The DAO is resolved once through Koin when the subscriber is built.
        this.favorites = (FavoritesDao) KoinJavaComponent.inject(FavoritesDao.class).getValue();
    }

    @Override
    public void onSuccess(FavoriteRecord record) {
        // A null record skips the insert, but the view is still told the request completed.
        if (record != null) {
            FavoriteEntity entity = new FavoriteEntity(record);
            favorites.insert(entity);
        }
        view.onRequestComplete(RequestType.FAVORITE);
    }

    @Override
    public void onError(Throwable t) {
        view.showError(t.getLocalizedMessage(), RequestType.FAVORITE);
    }
}
