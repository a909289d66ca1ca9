/*
 * Forwards the result of posting a review to the ReviewPoster: either the posted review or the
 * localized error message.
 */
package subscribers;

import recordmodel.Review;
import rx.SingleSubscriber;
import reviews.ReviewPoster;

public class ReviewPostSubscriber extends SingleSubscriber<Review> {

    private final ReviewPoster poster;

    public ReviewPostSubscriber(ReviewPoster poster) {
        this.poster = poster;
    }

    @Override
    public void onError(Throwable t) {
        poster.showError(t.getLocalizedMessage());
    }

    @Override
    public void onSuccess(Review result) {
        poster.showPostedReview(result);
    }
}
