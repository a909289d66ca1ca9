/*
 * Saves a rating or review for one record, or deletes a review and returns the record's remaining
 * reviews. Every request goes through subscribe, which sends answers to the view on the main
 * scheduler. For review posts, the presenter hands itself to ReviewPostSubscriber as the
 * ReviewPoster, and its showPostedReview and showError update the view.
 */
package presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;
import recordmodel.Review;
import reviews.ReviewPoster;
import reviews.ReviewView;
import rx.Single;
import rx.SingleSubscriber;
import schedulers.AppSchedulers;
import session.SessionGateway;
import subscribers.ReviewPostSubscriber;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.RecordServices;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;

/**
 * Saves the user's rating and review of a record, and deletes the user's review. A review may wait
 * for the library's moderation before it shows.
 */
public class ReviewPresenter implements ReviewPoster {
    private final ReviewView view;
    private final Record record;
    private final RecordServices services;
    private final SessionGateway session;

    public ReviewPresenter(ReviewView view, Record record, Context context) {
        this.view = view;
        this.record = record;
        // The services and session come from Koin, not from the caller.
        this.services = KoinJavaComponent.get(RecordServices.class);
        this.session = KoinJavaComponent.get(SessionGateway.class);
    }

    /** A text is posted as a review with the rating; a rating alone is saved as a rating. */
    public void saveReview(int rating, String text) {
        // Nothing to save. For example, rating 0 with text "  " returns before the loading
        // indicator shows. Rating 0 with text "Good" still posts a review, with rating 0.
        if (text.trim().isEmpty() && rating <= 0) return;
        view.showLoading();
        if (text.trim().isEmpty()) {
            subscribe(services.rate(record.getId(), session.getUserId(), rating), new SingleSubscriber<RecordRate>() {
                @Override
                public void onSuccess(RecordRate rate) {
                    view.hideLoading();
                    view.onRateSaved(rate);
                }

                @Override
                public void onError(Throwable error) {
                    view.onError();
                }
            });
        } else {
            // The presenter itself is the ReviewPoster this subscriber is given.
            subscribe(services.postReview(record.getId(), session.getUserId(), rating, text), new ReviewPostSubscriber(this));
        }
    }

    public void deleteReview(String reviewId) {
        view.showLoading();
        subscribe(services.deleteReview(record.getId(), reviewId, session.getUserId()), new SingleSubscriber<List<Review>>() {
            @Override
            public void onSuccess(List<Review> reviews) {
                view.hideLoading();
                // An empty list means the deleted review was the last one. The copy compiles
                // because Review is a ReviewInfo, the view's list type.
                if (reviews.isEmpty()) view.onNoReviews();
                else view.onReviewsLoaded(new ArrayList<ReviewInfo>(reviews));
            }

            @Override
            public void onError(Throwable error) {
                view.hideLoading();
                view.onReviewsFailed();
            }
        });
    }

    @Override
    public void showPostedReview(Review review) {
        // A review awaiting moderation gets onReviewPending instead of being shown as saved.
        if (review.isPending()) {
            view.onReviewPending();
        } else {
            view.hideLoading();
            view.onReviewSaved(review);
        }
    }

    @Override
    public void showError(String message) {
        // The message is not passed on; the view shows its own error.
        view.onError();
    }

    /**
     * The subscription is not kept, so these requests can't be cancelled from here.
     */
    private <T> void subscribe(Single<T> request, SingleSubscriber<T> subscriber) {
        request.subscribeOn(AppSchedulers.io()).observeOn(AppSchedulers.main()).subscribe(subscriber);
    }
}
