/*
 * Builds the navigation action that leaves the search results screen for the record graph, along
 * with the arguments that graph reads. Callers go through the companion's toRecordNavGraph, which
 * wraps its inputs in a private NavDirections value. Navigation reads the action id and the
 * argument Bundle from that value. Each argument is stored under its own fixed "bundle_" key, so
 * the receiving side must read it with the same key and type.
 */
package velvitro.reader.search.view.searchResult

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Arrays
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.records.model.RecordRssUI
import es.velvitro.paulchartres.R

class SearchResultFragmentDirections {
  private data class ActionSearchResultFragmentToRecordNavGraph(
    val bundleRecordId: String?,
    val bundleRegisterVisit: String?,
    val bundleRecordRssChild: Array<UserListItemUi>?,
    val bundleRecord: Record?,
    val bundleRecordIsEpub: Boolean,
    val bundleAutoOpen: Boolean,
    val bundleRecordRss: RecordRssUI?
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchResultFragment_to_record_nav_graph

    override val arguments: Bundle get() {
      val result = Bundle()
      // Record is stored as a Parcelable if it implements that interface, and otherwise as a
      // Serializable. If it is neither, no "bundle_record" key is written at all. A null record is
      // stored as a null under the key.
      if (Parcelable::class.java.isAssignableFrom(Record::class.java)) {
        result.putParcelable("bundle_record", this.bundleRecord as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Record::class.java)) {
        result.putSerializable("bundle_record", this.bundleRecord as Serializable?)
      }
      result.putString("bundle_record_id", this.bundleRecordId)
      result.putString("bundle_register_visit", this.bundleRegisterVisit)
      result.putBoolean("bundle_record_is_epub", this.bundleRecordIsEpub)
      result.putBoolean("bundle_auto_open", this.bundleAutoOpen)
      // The elements go in as Parcelables, so this line only compiles while UserListItemUi
      // implements Parcelable.
      result.putParcelableArray("bundle_record_rss_child", this.bundleRecordRssChild)
      if (Parcelable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
        result.putParcelable("bundle_record_rss", this.bundleRecordRss as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
        result.putSerializable("bundle_record_rss", this.bundleRecordRss as Serializable?)
      }
      return result
    }
  }

  companion object {
    /**
     * bundleRecord and bundleRecordRss default to null. Because required Booleans follow
     * bundleRecord, a caller who omits it must name the later arguments.
     */
    fun toRecordNavGraph(
      bundleRecordId: String?,
      bundleRegisterVisit: String?,
      bundleRecordRssChild: Array<UserListItemUi>?,
      bundleRecord: Record? = null,
      bundleRecordIsEpub: Boolean,
      bundleAutoOpen: Boolean,
      bundleRecordRss: RecordRssUI? = null
    ): NavDirections = ActionSearchResultFragmentToRecordNavGraph(bundleRecordId,
        bundleRegisterVisit, bundleRecordRssChild, bundleRecord, bundleRecordIsEpub, bundleAutoOpen,
        bundleRecordRss)
  }
}
