/*
 * Handles the single result of a checkout request. On success it posts a CheckoutAction carrying
 * the returned Checkout to a queue, then tells the view which book was checked out. On failure it
 * turns the HTTP error into a localized message for the view. The book and view are fixed at
 * construction, and the view may be null, in which case success only posts the action. The Context
 * used for strings is looked up lazily through Koin.
 */
package calnolin;

import actions.ActionQueue;
import actions.CheckoutAction;

import android.content.Context;

import checkout.Checkout;

import es.velvitro.paulchartres.R;

import kotlin.Lazy;

import java.io.IOException;

import loanstore.Book;

import loanview.LoanView;

import retrofit2.HttpException;

import rx.SingleSubscriber;

public class CheckoutObserver extends SingleSubscriber<Checkout> {

    private final LoanView view;
    private final Book book;
    private final ActionQueue actionQueue;
    /**
     * Koin resolves the Context only when getValue is first called, so building the observer does
     * not need it yet.
     */
    private final Lazy<Context> contextProvider = org.koin.java.KoinJavaComponent.<Context>inject(Context.class);

    public CheckoutObserver(Book book, LoanView view) {
        this.book = book;
        this.view = view;
        // Each observer creates its own ActionQueue rather than receiving one.
        this.actionQueue = new ActionQueue();
    }

    /**
     * Nothing is shown when the view is null. Such errors are dropped silently. Errors that are not
     * an HttpException get the generic message.
     */
    @Override
    public void onError(Throwable e) {

        // The generic message is fetched up front so every fallback branch below can share it; it
        // is fetched even when the view is null.
        String messageError = contextProvider.getValue().getString(R.string.REUSABLE_KEY_GENERIC_ERROR);

        String bodyErrorMessage;
        if (view != null && e instanceof HttpException) {
            // Only a 409 response has its body inspected for a specific reason; any other status
            // code gets the generic message.
            if (((HttpException) e).response().code() == 409) {
                try {
                    // Reading the error body can throw IOException, which falls back to the
                    // generic message; e.g. a 409 body containing TOO_MANY_CHECKOUTS shows the
                    // max-titles string instead.
                    bodyErrorMessage = ((HttpException) e).response().errorBody().string();
                    if (bodyErrorMessage.contains("TOO_MANY_CHECKOUTS")) {
                        view.showError(contextProvider.getValue().getString(R.string.LOAN_ERROR_MAX_TITLES));
                    } else if (bodyErrorMessage.contains("ERROR_RESOURCE_HAS_TOO_MANY_HOLDS")) {
                        view.showError(contextProvider.getValue().getString(R.string.ERROR_MAX_HOLDS_BY_TITLE));
                    } else {
                        view.showError(messageError);
                    }
                } catch (IOException ex) {
                    view.showError(messageError);
                }
            } else {
                view.showError(messageError);
            }
        } else if (view != null) {
            view.showError(messageError);
        }
    }

    @Override
    public void onSuccess(Checkout checkout) {
        // The action is posted before the view check, so it is sent even when the view is null.
        actionQueue.post(new CheckoutAction(checkout));
        if (view != null) {
            view.onBookCheckedOut(book);
        }
    }
}
