package reviews;

import java.util.List;

import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;

/** What the review presenter reports to: the review form and the review list. */
public interface ReviewView {
    void showLoading();

    void hideLoading();

    void onRateSaved(RecordRate recordRate);

    void onReviewLoaded(ReviewInfo review);

    void onReviewsLoaded(List<ReviewInfo> reviews);

    void onReviewSaved(ReviewInfo review);

    void onReviewPending();

    void onReviewsFailed();

    void onNoReviews();

    void onError();

    void onWarning(String error, boolean isErrorDomain);

    void onRetry();
}
