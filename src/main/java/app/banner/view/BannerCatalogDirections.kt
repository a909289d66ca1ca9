/*
 * Builds the navigation actions that leave the catalog banner screen. Each companion factory wraps
 * its arguments in a private NavDirections. Its actionId names the destination, and its arguments
 * getter packs the values into a Bundle under fixed string keys that the receiving screen must
 * read back.
 */
package app.banner.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R
import velvitro.reader.record.model.dao.Record

/** Directions from a catalog banner: to its record or to its list. */
class BannerCatalogDirections private constructor() {
  /**
   * Being a data class, two such directions with equal arguments compare equal, though the array
   * field compares by reference.
   */
  private data class ActionToRecordDetail(
    private val bundleRecordId: String?,
    private val bundleRegisterVisit: String?,
    private val bundleRecordRssChild: Array<Parcelable>?,
    private val bundleRecord: Record?,
    private val bundleRecordIsEpub: Boolean,
    private val bundleAutoOpen: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_bannerCatalog_to_record_detail

    /**
     * Computed on each read, so every call builds a new Bundle; a null record, id or array is put
     * under its key as null rather than left out.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putParcelable("bundle_record", this.bundleRecord)
        result.putString("bundle_record_id", this.bundleRecordId)
        result.putString("bundle_register_visit", this.bundleRegisterVisit)
        result.putBoolean("bundle_record_is_epub", this.bundleRecordIsEpub)
        result.putBoolean("bundle_auto_open", this.bundleAutoOpen)
        result.putParcelableArray("bundle_record_rss_child", this.bundleRecordRssChild)
        return result
    }
  }

  private data class ActionToListDetail(private val keyArgListId: Int) : NavDirections {
    override val actionId: Int = R.id.action_bannerCatalog_to_list_detail

    override val arguments: Bundle get() {
        val result = Bundle()
        // The list screen must read key_arg_list_id as an int, since it is stored with putInt.
        result.putInt("key_arg_list_id", this.keyArgListId)
        return result
    }
  }

  /**
   * The outer constructor and both action classes are private, so these factories are the only way
   * to build the directions.
   */
  companion object {
    fun actionToRecordDetail(
        bundleRecordId: String?,
        bundleRegisterVisit: String?,
        bundleRecordRssChild: Array<Parcelable>?,
        bundleRecord: Record?,
        bundleRecordIsEpub: Boolean,
        bundleAutoOpen: Boolean
    ): NavDirections = ActionToRecordDetail(bundleRecordId, bundleRegisterVisit, bundleRecordRssChild,
        bundleRecord, bundleRecordIsEpub, bundleAutoOpen)

    /**
     * For example, actionToListDetail(42) gives a direction whose arguments hold key_arg_list_id =
     * 42.
     */
    fun actionToListDetail(keyArgListId: Int): NavDirections = ActionToListDetail(keyArgListId)
  }
}
