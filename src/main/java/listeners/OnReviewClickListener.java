package listeners;

import velvitro.reader.record.model.network.response.ReviewInfo;

/** A long press on a review row, which offers to delete the user's own review. */
public interface OnReviewClickListener {
    void onReviewClicked(ReviewInfo review);
}
