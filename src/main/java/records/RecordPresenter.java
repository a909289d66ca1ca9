/*
 * Contract for the record screen's presenter: loading a Record, showing its physical fascicles,
 * items and sections with reviews, cover, RSS and details, status and error messages, following
 * authors, and moving to other records.
 */
package records;

import java.util.List;

import resource.Resource;


import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.records.model.RecordRssUI;

public interface RecordPresenter {

    void loadRecord();

    void showRequestError(Resource response);

    void showRecords(List<PhysicalItems.Fascicle> records);

    void onRecordLoaded(Record elementId);

    void setStatus(String message, boolean type);

    void showItem(PhysicalItems.Item item);

    void showReviewList(List<ReviewInfo> reviews);

    void clear();

    void showRecordDetails(String title, String subtitle, String description, boolean enableShare);

    /**
     * The only member here that returns a value.
     */
    Record getRecord();

    void showCoverInfo(String imageUrl, String isbn);

    void showRss(RecordRssUI rss);

    /**
     * The item to update is picked by a String id.
     */
    void updateItem(String wellId, RecordAdapterModel item);

    void showSnackbar(String message);

    void updateRecord(Record record, boolean isLogged);

    void showEmptyState();

    void hideProgress();

    void showFailure(Resource response);

    /**
     * Takes the RecordView to bind into, so the target view is given on each call.
     */
    void bindRecords(List<PhysicalItems.Item> items, RecordView view);

    void setReviews(List<ReviewInfo> reviews);

    void showMessage(String message);

    void showList(List<PhysicalItems.Descendant> sections);

    void hideLoader();

    void followAuthor(String author);

    void unfollowAuthor(String author);

    /** The user tapped the button of a title already on hold. */
    void onAlreadyHoldClicked();

    /** Leaves the record screen. */
    void closeRecord();

    void openRecord(String recordId);
}
