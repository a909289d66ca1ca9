package records;

import java.util.List;

import download.DownloadInfo;

import resource.Resource;

import details.RecordDetails;

import velvitro.reader.main.model.network.response.AccountResponse;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;

/**
 * Display contract for a record screen: state switches such as progress, empty, content, retry and
 * error, plus record fields, reviews and action buttons.
 */
public interface RecordView {
    void showProgress();
    void hideProgress();
    void showMessage(String message);
    void showEmpty();
    void showContent();
    void showRetry();
    void showNoInternet();
    void showError();

    void showRecord(Record record);

    void showBanner(AccountResponse accountResponse);

    void showCover(Resource cover);

    void showHeader();

    void showDownloadState(DownloadInfo downloadInfo);

    void showTitle(String title);
    void showIsbn(String isbn);
    void showAuthor(String author, String authorId);
    void showPublisher(String publisher);
    void showSource(String source);
    void showCategory(String category);
    void showLanguage(String language);

    void showRate(RecordRate recordRate);
    void showCount(int downloads);
    void showSummary(String description);
    /**
     * Gives the item with its list position so one row can be refreshed alone.
     */
    void notifyItemChanged(RecordAdapterModel item, int position);
    void showReviews(List<ReviewInfo> reviews);
    void setLoanable(boolean loanable);

    void setReserved(boolean b);

    void setReadable(boolean enabled);

    void setFavorite(boolean favourite);

    void showPosition(int position);
    void dismiss();
    void refreshList();
    /**
     * Four flags from which the view decides which download actions to show for the record.
     */
    void setActions(boolean downloadAvailable, boolean isDownloading, boolean isDownloaded, boolean isSingleFormat);

    void showRecordTitle(String title);
    void showRecordInfo(Resource internetRecord);
    void showSubtitle(String subtitle);

    void showReviewText(String reviewText, String reviewTitle);

    void showDetails(RecordDetails recordModel);

    void setExpanded(boolean expanded);

    void addItem(RecordAdapterModel item);

    void onShowMoreReview();

    void setRating(float maximum);

    /**
     * The only query in this contract; the view is asked for its current favorite state.
     */
    boolean isFavorite();
}
