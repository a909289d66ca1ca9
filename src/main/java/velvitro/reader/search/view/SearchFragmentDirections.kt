/*
 * Builds the navigation requests that leave the search screen, either to the search-results screen
 * or into the record navigation graph. Each companion factory wraps its inputs in a private
 * NavDirections. Its actionId selects the route, and its arguments getter turns the values into a
 * new Bundle on every read. The string keys must match the names the receiving screen reads back.
 */
package velvitro.reader.search.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R
import java.io.Serializable
import velvitro.reader.record.model.dao.Record
import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.records.model.RecordRssUI

class SearchFragmentDirections private constructor() {
  private data class ActionSearchFragmentToSearchResultFragment(
    private val preferenceId: String = "null",
    private val searchValueListas: SearchResultParameters? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchFragment_to_searchResultFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("preference_id", this.preferenceId)
        // SearchResultParameters is stored as Parcelable if it implements that interface,
        // otherwise as Serializable. If it implements neither, the "search_value_listas" key is
        // left out. With the default null parameters, the key is still written with a null value
        // when the type qualifies.
        if (Parcelable::class.java.isAssignableFrom(SearchResultParameters::class.java)) {
            result.putParcelable("search_value_listas", this.searchValueListas as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchResultParameters::class.java)) {
            result.putSerializable("search_value_listas", this.searchValueListas as Serializable?)
        }
        return result
    }
  }

  /**
   * Carries the same seven record values under the same keys as the record screen's self action,
   * so the record destination reads one argument layout whether it is reached from search or from
   * itself.
   */
  private data class ActionSearchFragmentToRecordNavGraph(
    private val bundleRecordId: String?,
    private val bundleRegisterVisit: String?,
    private val bundleRecordRssChild: Array<UserListItemUi>?,
    private val bundleRecord: Record?,
    private val bundleRecordIsEpub: Boolean,
    private val bundleAutoOpen: Boolean,
    private val bundleRecordRss: RecordRssUI?
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchFragment_to_record_nav_graph

    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Record::class.java)) {
            result.putParcelable("bundle_record", this.bundleRecord as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Record::class.java)) {
            result.putSerializable("bundle_record", this.bundleRecord as Serializable?)
        }
        result.putString("bundle_record_id", this.bundleRecordId)
        result.putString("bundle_register_visit", this.bundleRegisterVisit)
        result.putBoolean("bundle_record_is_epub", this.bundleRecordIsEpub)
        result.putBoolean("bundle_auto_open", this.bundleAutoOpen)
        // The UserListItemUi array is passed on as a parcelable array, and a null array stays as a
        // null entry.
        result.putParcelableArray("bundle_record_rss_child", this.bundleRecordRssChild as Array<Parcelable>?)
        if (Parcelable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
            result.putParcelable("bundle_record_rss", this.bundleRecordRss as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
            result.putSerializable("bundle_record_rss", this.bundleRecordRss as Serializable?)
        }
        return result
    }
  }

  public companion object {
    /**
     * preferenceId defaults to the text "null", not a null reference, while searchValueListas
     * defaults to a real null.
     */
    public fun actionSearchFragmentToSearchResultFragment(
        preferenceId: String = "null",
        searchValueListas: SearchResultParameters? = null
    ): NavDirections =
        ActionSearchFragmentToSearchResultFragment(preferenceId, searchValueListas)

    /**
     * There are no defaults here, so all seven values must be given, even though most of them
     * accept null.
     */
    public fun actionSearchFragmentToRecordNavGraph(
        bundleRecordId: String?,
        bundleRegisterVisit: String?,
        bundleRecordRssChild: Array<UserListItemUi>?,
        bundleRecord: Record?,
        bundleRecordIsEpub: Boolean,
        bundleAutoOpen: Boolean,
        bundleRecordRss: RecordRssUI?
    ): NavDirections = ActionSearchFragmentToRecordNavGraph(
        bundleRecordId,
        bundleRegisterVisit,
        bundleRecordRssChild,
        bundleRecord,
        bundleRecordIsEpub, bundleAutoOpen,
        bundleRecordRss
    )
  }
}
