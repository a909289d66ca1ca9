/*
 * Defines four private NavDirections, each pairing an action id from the navigation graph with a
 * Bundle built from its constructor values. Callers can get them only through the companion
 * factory functions. Each read of the arguments builds a new Bundle, and the keys written must
 * match the names the destination screens read.
 */
package banner

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R
import velvitro.reader.record.model.dao.Record

/**
 * Directions from the home catalog: to the results of a catalog section or of some records, to a
 * record and to a list. Only the companion functions create them.
 */
class CatalogDirections private constructor() {
  /**
   * Carries the title, catalog id and preference id that the destination needs to show one catalog
   * section.
   */
  private data class ActionCatalogToDetail(
    private val searchValueTitle: String,
    private val searchValueCatalogId: String,
    private val preferenceId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_catalog_to_detail

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("search_value_title", this.searchValueTitle)
        result.putString("search_value_catalog_id", this.searchValueCatalogId)
        result.putString("preference_id", this.preferenceId)
        return result
    }
  }

  private data class ActionCatalogToRecords(
    private val searchValueTitle: String,
    private val searchValueRecordsId: String
  ) : NavDirections {
    /**
     * Shares the action id of the catalog-section route, so both routes lead to the same
     * destination. The only difference is that this one sends a records key instead of the catalog
     * and preference keys.
     */
    override val actionId: Int = R.id.action_catalog_to_detail

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("search_value_title", this.searchValueTitle)
        result.putString("search_value_records_id", this.searchValueRecordsId)
        return result
    }
  }

  /**
   * Every value except the two booleans may be null, and a null is stored as null in the bundle.
   */
  private data class ActionCatalogToResource(
    private val bundleRecordId: String?,
    private val bundleRegisterVisit: String?,
    private val bundleRecordRssChild: Array<Parcelable>?,
    private val bundleRecord: Record?,
    private val bundleRecordIsEpub: Boolean,
    private val bundleAutoOpen: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_catalog_to_resource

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

  private data class ActionCatalogToList(
    private val keyArgListId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_catalog_to_list

    override val arguments: Bundle get() {
        val result = Bundle()
        // Stored as an Int, so the destination must read key_arg_list_id as an integer.
        result.putInt("key_arg_list_id", this.keyArgListId)
        return result
    }
  }

  companion object {
    fun actionToDetail(searchValueTitle: String, searchValueCatalogId: String, preferenceId: String): NavDirections =
        ActionCatalogToDetail(searchValueTitle, searchValueCatalogId, preferenceId)

    /** To the results of these records (their ids separated by commas). */
    fun actionToRecords(searchValueTitle: String, searchValueRecordsId: String): NavDirections =
        ActionCatalogToRecords(searchValueTitle, searchValueRecordsId)

    /**
     * Values go to the constructor in the same order. A call that swaps the two booleans or the
     * two id strings still compiles, but it sends the wrong values.
     */
    fun actionToResource(
        bundleRecordId: String?,
        bundleRegisterVisit: String?,
        bundleRecordRssChild: Array<Parcelable>?,
        bundleRecord: Record?,
        bundleRecordIsEpub: Boolean,
        bundleAutoOpen: Boolean
    ): NavDirections = ActionCatalogToResource(bundleRecordId, bundleRegisterVisit, bundleRecordRssChild,
        bundleRecord, bundleRecordIsEpub, bundleAutoOpen)

    fun actionToList(keyArgListId: Int): NavDirections = ActionCatalogToList(keyArgListId)
  }
}
