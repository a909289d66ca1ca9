package subscribers;

import java.util.List;

import favoritestore.FavoriteEntity;
import favoritestore.FavoritesDao;
import favorites.FavoriteRecord;
import recordview.RecordView;
import recordview.RequestType;
import rx.j_2;
import locator.ServiceLocator;

public class FavoriteListSubscriber extends j_2<List<FavoriteRecord>> {

    private final FavoritesDao favorites;
    private final RecordView view;

    public FavoriteListSubscriber(RecordView view) {
        this.view = view;
        favorites = (FavoritesDao) ServiceLocator.getLiveData(FavoritesDao.class).getValue();
    }

    @Override
    public void c(List<FavoriteRecord> list) {
        // Expects at least one record. Only the first one is stored, and any others in the list
        // are not.
        FavoriteEntity entity = new FavoriteEntity(list.get(0));
        favorites.add(entity);

        view.onRequestComplete(RequestType.FAVORITE);
    }

    @Override
    public void b(Throwable t) {
        view.showError(t.getLocalizedMessage(), RequestType.FAVORITE);
    }
}
