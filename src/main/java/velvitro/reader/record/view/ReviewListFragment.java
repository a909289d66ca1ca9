/*
 * Shows the reviews passed to newInstance and lets the user delete their own. Accepting the
 * confirm dialog calls delete, which remembers the id and asks ReviewPresenter to delete the
 * review. The presenter answers through ReviewView: onReviewsLoaded or onNoReviews refill the list
 * and report the remembered id to the listener. onReviewsFailed and onError report the failure and
 * show an error. The remaining ReviewView callbacks do nothing here.
 */
package velvitro.reader.record.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import es.velvitro.paulchartres.R;
import presenter.ReviewPresenter;
import reviews.ReviewView;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader.record.presenter.adapter.ReviewsAdapter;

/**
 * All the reviews of a record. A long press on the user's own review offers to delete it; the
 * listener hears of each deletion.
 */
public class ReviewListFragment extends BaseFragment implements ReviewView {

    /** What the record screen hears from the review list. */
    public interface Listener {
        void onReviewDeleted(String rateId);

        void onError();
    }

    private Listener listener;
    private ReviewPresenter presenter;
    private ReviewsAdapter adapter;
    private final List<ReviewInfo> reviews = new ArrayList<>();
    /**
     * Id of the last review sent for deletion. It is null until delete runs, and onReviewsLoaded
     * reports a deletion only while it is set.
     */
    private String deletedId;

    public static ReviewListFragment newInstance(Record record, List<ReviewInfo> reviews) {
        ReviewListFragment fragment = new ReviewListFragment();
        Bundle args = new Bundle();
        args.putParcelable("bundle_record", record);
        // Copied into an ArrayList because putSerializable needs a Serializable value. ReviewInfo
        // is Serializable too, so the whole list fits in the arguments.
        args.putSerializable("bundle_reviews", new ArrayList<>(reviews));
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_list, container, false);
        presenter = new ReviewPresenter(this, requireArguments().getParcelable("bundle_record"), requireContext());
        // Cancel does nothing. Only accept runs delete, with the review the adapter bound to that
        // row.
        adapter = new ReviewsAdapter(review -> showDialog(R.string.ALERT_TITLE_ATTENTION, R.string.REVIEW_DELETE_CONFIRM,
                R.string.REUSABLE_KEY_ACCEPT, () -> delete(review), R.string.REUSABLE_KEY_CANCEL, () -> { }));
        RecyclerView list = view.findViewById(R.id.review_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // This is an unchecked cast of the list newInstance stored. It runs after setAdapter, so
        // updateReviews finds the adapter set and fills it.
        updateReviews((List<ReviewInfo>) requireArguments().getSerializable("bundle_reviews"));
        setToolbarTitle(getString(R.string.REUSABLE_KEY_REVIEWS));
        return view;
    }

    public void updateReviews(List<ReviewInfo> reviews) {
        this.reviews.clear();
        this.reviews.addAll(reviews);
        // Before onCreateView the adapter is null, so the list is only stored. Once it exists, the
        // adapter gets a copy and is redrawn whole, because its setItems does not notify.
        if (adapter != null) {
            adapter.setItems(this.reviews);
            adapter.notifyDataSetChanged();
        }
    }

    private void delete(ReviewInfo review) {
        deletedId = review.getId();
        presenter.deleteReview(review.getId());
    }

    @Override
    public void onReviewsLoaded(List<ReviewInfo> remaining) {
        updateReviews(remaining);
        if (listener != null && deletedId != null) listener.onReviewDeleted(deletedId);
    }

    @Override
    public void onNoReviews() {
        // Having no reviews left is treated as an empty list. The screen empties and a pending
        // deletion is still reported.
        onReviewsLoaded(new ArrayList<>());
    }

    @Override
    public void onReviewsFailed() {
        if (listener != null) listener.onError();
        showError();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void onRateSaved(RecordRate recordRate) {
    }

    @Override
    public void onReviewLoaded(ReviewInfo review) {
    }

    @Override
    public void onReviewSaved(ReviewInfo review) {
    }

    @Override
    public void onReviewPending() {
    }

    @Override
    public void onError() {
        onReviewsFailed();
    }

    @Override
    public void onWarning(String error, boolean isErrorDomain) {
    }

    @Override
    public void onRetry() {
    }
}
