package subscribers;

import recordmodel.Review;
import rx.j_2;
import reviews.ReviewPoster;

/**
 * Reports to a ReviewPoster rather than a RecordView: either the posted review or the error
 * message.
 */
public class ReviewPostSubscriber extends j_2<Review> {

    private final ReviewPoster poster;

    public ReviewPostSubscriber(ReviewPoster poster) {
        this.poster = poster;
    }

    @Override
    public void b(Throwable t) {
        poster.showError(t.getLocalizedMessage());
    }

    @Override
    public void c(Review result) {
        poster.showPostedReview(result);
    }
}
