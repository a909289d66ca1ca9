/*
 * Lets the user rate a record and write a comment, then hands both to a ReviewPresenter and closes
 * once the presenter reports back through the ReviewView callbacks. onCreate reads the record from
 * the launching intent, builds the presenter and attaches listeners that only change the save
 * button's alpha. A save click either asks for the terms checkbox or calls the presenter. The
 * presenter's callbacks then show or hide the loading view, show one error dialog per attempt, or
 * finish the screen. finishWithResult returns RESULT_OK, plus the saved rate when onRateSaved
 * supplied one.
 */
package velvitro.reader.review.view;

import reviews.ReviewView;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;

import app.options.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.paulchartres.R;

import kotlin.Unit;

import java.util.List;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;

import org.koin.java.KoinJavaComponent;

import presenter.ReviewPresenter;

import analytics.Analytics;

/**
 * It shows the UI where the user rates and reviews a specific record.
 *
 */
public class AddReviewActivity extends BaseActivity implements ReviewView {

    private final String tag = AddReviewActivity.class.getSimpleName();

    private ReviewPresenter presenter;
    @BindView(R.id.rating)
    AppCompatRatingBar ratingBar;
    @BindView(R.id.et_comment)
    AppCompatEditText comment;
    @BindView(R.id.btn_save)
    AppCompatButton btSave;
    @BindView(R.id.loading_view)
    View mLoadingView;
    private boolean hasRating = false;

    @BindView(R.id.imageClose)
    AppCompatImageView imClose;

    @BindView(R.id.cb_terms)
    AppCompatCheckBox checkBox;

    /**
     * Set only by onRateSaved and read by finishWithResult, which adds it to the result intent
     * when non-null.
     */
    private RecordRate recordRate;
    /**
     * Reset at each save click so that at most one generic error dialog appears per attempt,
     * however many times onError fires.
     */
    private boolean errorShown = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratings);
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout, and setupListeners in turn needs the bound fields.
        ButterKnife.bind(this);
        hideActionBarIfShown();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Record recordReview = getIntent().getParcelableExtra("RECORD_REVIEW");
        // The activity is passed as both the first and the last argument; the record is null when
        // the intent has no "RECORD_REVIEW" extra.
        presenter = new ReviewPresenter(this, recordReview, this);
        setupListeners();
    }


    private void setupListeners() {
        // The save button looks enabled once there is a comment or a rating.
        ratingBar.setOnRatingBarChangeListener(this::onRatingChanged);
        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A comment of exactly one space counts as empty, but two spaces do not; the cast
                // truncates, so a rating of 0.5 counts as 0 here. Example: empty text with a
                // rating of 3.0 gives 3 > 0, so the alpha becomes 1.
                if ((s.length() > 0 && !s.toString().equals(" ")) || ((int) ratingBar.getRating() > 0)) {   // text entered or a rating set
                    // Only the alpha changes; clicks still reach onSaveReview whatever the alpha
                    // is.
                    btSave.setAlpha(1.0f);  // enable
                } else {
                    btSave.setAlpha(0.12f); // disabled
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        // Only user changes brighten the button, and lowering the rating never dims it again.
        if (fromUser)
            btSave.setAlpha(1.0f);
    }

    @OnClick(R.id.btn_save)
    public void onSaveReview(View view) {
        errorShown = false;
        // Truncated toward zero, so 4.5 stars are sent as 4.
        int rating = (int) ratingBar.getRating();
        if (rating > 0)
            hasRating = true;
        String reviewText = comment.getText().toString();
        // Any non-empty comment, even whitespace, needs the terms checkbox; without it the alert
        // is shown and nothing is saved. A rating with an empty comment skips this check.
        if (!reviewText.isEmpty() && !checkBox.isChecked())
            showCustomDialog(true, "", getString(R.string.COMMENTS_ACCEPTANCE_ALERT), R.string.REUSABLE_KEY_ACCEPT,
                    null, null, null);
        else
            presenter.saveReview(rating, reviewText);
    }

    @Override
    public void showLoading() {
        // Posting on the view runs the visibility change on the UI thread, whichever thread the
        // presenter calls from.
        mLoadingView.post(this::showLoadingView);
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.post(this::hideLoadingView);
        }
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRateSaved(RecordRate recordRate) {
        this.recordRate = recordRate;
        finishWithResult();
    }

    @Override
    public void onReviewLoaded(ReviewInfo review) {

    }

    @Override
    public void onReviewsLoaded(List<ReviewInfo> reviews) {

    }

    @Override
    public void onReviewSaved(ReviewInfo review) {
        // Unlike finishWithResult, this result intent never carries the rate extra.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onError() {
        hideLoading();
        if (!errorShown) {
            errorShown = true;
            showErrorDialog(getString(R.string.REUSABLE_KEY_GENERIC_ERROR));
        }
    }

    @Override
    public void onWarning(String error, boolean isErrorDomain) {
    }

    @Override
    public void onRetry() {
    }

    @OnClick(R.id.imageClose)
    public void onClose(View view) {
        ((Analytics) KoinJavaComponent.get(Analytics.class)).trackEvent("EVENT_CANCEL_RATE_AND_REVIEW");
        // Finishes without calling setResult, so the caller receives the default cancelled result.
        finish();
    }

    @Override
    public void onReviewPending() {
        hideLoading();
        // Loading is hidden first, and runOnUiThread keeps the dialog on the UI thread whichever
        // thread calls this.
        runOnUiThread(this::showPendingApprovalAlert);
    }

    @Override
    public void onReviewsFailed() {
    }

    @Override
    public void onNoReviews() {
    }

    private void showPendingApprovalAlert() {
        AddReviewActivity activity = this;
        showCustomDialog(
                true,
                getString(R.string.ALERT_TITLE_ATTENTION),
                getString(R.string.COMMENTS_PENDING_APPROVAL),
                R.string.REUSABLE_KEY_ACCEPT,
                () -> activity.onAlertAccepted(),
                null,
                null
        );
    }

    /**
     * Returns Unit.INSTANCE because the dialog's accept callback expects a Kotlin Unit result;
     * accepting finishes with RESULT_OK.
     */
    private Unit onAlertAccepted() {
        finishWithResult();
        return Unit.INSTANCE;
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // recordRate is still null when the finish comes from the pending-approval alert without
        // an earlier onRateSaved, and the extra is then omitted.
        if (recordRate != null) {
            data.putExtra("value_record_rate", recordRate);
        }
        setResult(RESULT_OK, data);
        finish();
    }


}
