package reviews;

import recordmodel.Review;

/** Receives the answer to a posted review. */
public interface ReviewPoster {
    void showPostedReview(Review review);

    void showError(String message);
}
