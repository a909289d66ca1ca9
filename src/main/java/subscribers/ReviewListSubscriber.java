/*
 * Shows the reviews for a record in the RecordView. Errors are shown under REVIEW.
 */
package subscribers;

import java.util.ArrayList;
import java.util.List;

import recordview.RecordView;
import recordview.RequestType;
import recordmodel.Review;
import rx.SingleSubscriber;

public class ReviewListSubscriber extends SingleSubscriber<List<Review>> {

    /**
     * Reused across calls and cleared on each success, so the view always gets this same instance
     * holding only the latest result.
     */
    private final List<Review> reviews = new ArrayList<>();
    private final RecordView view;

    public ReviewListSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(List<Review> result) {
        reviews.clear();
        // A null result leaves the list empty.
        if (result != null) {
            reviews.addAll(result);
        }
        view.showReviews(reviews);
    }

    @Override
    public void onError(Throwable t) {
        view.showError(t.getLocalizedMessage(), RequestType.REVIEW);
    }
}
