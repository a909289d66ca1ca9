/*
 * Packages the arguments for the two navigation actions that leave the record screen: one reopens
 * the record screen itself and one opens search results. Callers get a NavDirections from the
 * companion factories and give it to a navigation controller. The controller reads actionId to
 * pick the route and arguments to get the Bundle the destination receives. No state is shared, and
 * each read of arguments builds a fresh Bundle from the constructor values.
 */
package velvitro.reader.record.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R
import java.io.Serializable
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.records.model.RecordRssUI

class RecordFragmentDirections private constructor() {
  /**
   * As a data class, two instances are equal when all fields match, but bundleRecordRssChild is an
   * array, so it compares by reference, not by content.
   */
  private data class ActionRecordFragmentSelf(
    private val bundleRecordId: String?,
    private val bundleRegisterVisit: String?,
    private val bundleRecordRssChild: Array<UserListItemUi>?,
    private val bundleRecord: Record?,
    private val bundleRecordIsEpub: Boolean,
    private val bundleAutoOpen: Boolean,
    private val bundleRecordRss: RecordRssUI?
  ) : NavDirections {
    override val actionId: Int = R.id.action_recordFragment_self

    override val arguments: Bundle get() {
        val result = Bundle()
        // The Record type is checked at run time, and Parcelable wins if both interfaces apply. If
        // Record implements neither, no "bundle_record" entry is written. A null bundleRecord is
        // stored as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(Record::class.java)) {
            result.putParcelable("bundle_record", this.bundleRecord as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Record::class.java)) {
            result.putSerializable("bundle_record", this.bundleRecord as Serializable?)
        }
        result.putString("bundle_record_id", this.bundleRecordId)
        result.putString("bundle_register_visit", this.bundleRegisterVisit)
        result.putBoolean("bundle_record_is_epub", this.bundleRecordIsEpub)
        result.putBoolean("bundle_auto_open", this.bundleAutoOpen)
        // A null array is kept as a null entry rather than left out.
        result.putParcelableArray("bundle_record_rss_child", this.bundleRecordRssChild as Array<Parcelable>?)
        if (Parcelable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
            result.putParcelable("bundle_record_rss", this.bundleRecordRss as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
            result.putSerializable("bundle_record_rss", this.bundleRecordRss as Serializable?)
        }
        return result
    }
  }

  /**
   * The defaults are the four-letter text "null", not a null reference, so a receiver gets that
   * string when the caller passes nothing.
   */
  private data class ActionRecordFragmentToSearchResultFragment(
    private val searchValueSubject: String = "null",
    private val searchValueType: String = "null",
    private val preferenceId: String = "null"
  ) : NavDirections {
    override val actionId: Int = R.id.action_recordFragment_to_searchResultFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("search_value_subject", this.searchValueSubject)
        result.putString("search_value_type", this.searchValueType)
        result.putString("preference_id", this.preferenceId)
        return result
    }
  }

  public companion object {
    public fun actionRecordFragmentSelf(
        bundleRecordId: String?,
        bundleRegisterVisit: String?,
        bundleRecordRssChild: Array<UserListItemUi>?,
        bundleRecord: Record?,
        bundleRecordIsEpub: Boolean,
        bundleAutoOpen: Boolean,
        bundleRecordRss: RecordRssUI?
    ): NavDirections = ActionRecordFragmentSelf(
        bundleRecordId,
        bundleRegisterVisit,
        bundleRecordRssChild,
        bundleRecord,
        bundleRecordIsEpub, bundleAutoOpen,
        bundleRecordRss
    )

    /**
     * Every parameter has a default, so a call with no arguments yields a Bundle holding the text
     * "null" under all three keys.
     */
    public fun actionRecordFragmentToSearchResultFragment(
        searchValueSubject: String = "null",
        searchValueType: String = "null",
        preferenceId: String = "null"
    ): NavDirections =
        ActionRecordFragmentToSearchResultFragment(searchValueSubject, searchValueType,
            preferenceId)
  }
}
