/*
 * Loads a book by combining its cached copy with a network fetch and reports completion through a
 * LoadCallback. The constructor resolves a FilterRepository lazily, builds an ApiClient around it,
 * and creates the cache and sync helper. On success the repository's user name is taken from the
 * cached entry, and notifyWhenReady waits on the client's ready stream before calling
 * onLoadFinished. On error the user name falls back to the book id. refresh and isLoggedIn
 * delegate to the client's sync source and to the repository.
 */
package velvitro.reader.loader;

import gg.Patron;

import kotlin.Lazy;

import cache.BookCache;

import velvitro.reader.main.model.network.response.BookResponse;

import result.LoadResult;

import locator.ServiceLocator;

import api.ApiClient;

import sync.SyncHelper;

import subscription.ListSubscriber;

import repository.FilterRepository;

import rx.e_2;

public class BookLoadPresenter {

    private final boolean loading;
    private final ApiClient apiClient;
    private Lazy<FilterRepository> sessionProvider;
    private final SyncHelper syncHelper;
    private final BookCache cache;

    public BookLoadPresenter() {
        loading = false;
        sessionProvider = ServiceLocator.getLazy(FilterRepository.class);
        apiClient = new ApiClient(sessionProvider.getValue());
        cache = new BookCache();
        syncHelper = new SyncHelper();
    }

    public void setViewCallback(ViewCallback callback) {
        apiClient.observeSessions().subscribe(new ListSubscriber(callback));
    }


    public void loadBook(String bookId, LoadCallback callback) {
        // The pairing lambda receives the cached and fetched values and calls onLoadSuccess; the
        // error lambda calls onLoadError.
        e_2.b0(
                cache.getBook(bookId).toObservable(),
                apiClient.fetchBook(bookId, callback).toObservable(),
                (cache, network) -> onLoadSuccess(bookId, callback, cache, network))
                .H(error -> onLoadError(bookId, error))
                .L();
    }

    private Boolean onLoadSuccess(String bookId, LoadCallback callback, Patron cached, BookResponse fetch) {
        // A cached entry named "Atlas" sets "Atlas"; a null entry or a null name falls back to the
        // book id.
        sessionProvider.getValue()
                .setUserName(cached != null && cached.getName() != null ? cached.getName() : bookId);

        notifyWhenReady(callback);

        return Boolean.TRUE;

    }

    private Boolean onLoadError(String bookId, Throwable error) {
        sessionProvider.getValue().setUserName(bookId);
        return Boolean.FALSE;
    }

    public void notifyWhenReady(LoadCallback callback) {
        // Each call adds a new subscription, so calling it twice calls onLoadFinished twice per
        // ready event.
        apiClient.observeReady().subscribe(
                success -> notifyFinished(callback, success));
    }

    private static void notifyFinished(LoadCallback callback, LoadResult success) {
        callback.onLoadFinished();
    }

    public void refresh() {
        apiClient.getSyncSource().sync();
    }

    public boolean isLoggedIn() {
        return sessionProvider.getValue().isUserLoggedIn();
    }

    public void release() {
    }

}
