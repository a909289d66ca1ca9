/*
 * Builds the navigation actions that leave the loan history. Each companion factory wraps its
 * arguments in a private NavDirections: its actionId names the target graph or fragment, and its
 * arguments getter copies the fields into a Bundle under fixed keys. Callers only ever see the
 * NavDirections interface.
 */
package app.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

/** From the loan history to a record, to search results, or back to the start. */
class HistoryDirections private constructor() {

    /**
     * Nullable fields are not left out of the Bundle; a null value is stored under its key.
     */
    private data class ActionToRecord(
        val recordId: String?,
        val registerVisit: String?,
        val recordRssChild: Array<out Parcelable>?,
        val record: Record?,
        val recordIsEpub: Boolean,
        val autoOpen: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.record_nav_graph

        /**
         * A new Bundle is built on every read, from the current field values.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("bundle_record_id", recordId)
                putString("bundle_register_visit", registerVisit)
                putParcelableArray("bundle_record_rss_child", recordRssChild)
                putParcelable("bundle_record", record)
                putBoolean("bundle_record_is_epub", recordIsEpub)
                putBoolean("bundle_auto_open", autoOpen)
            }
    }

    /**
     * Unlike the record action, here the search result and the screen origin cannot be null.
     */
    private data class ActionToSearchResults(
        val sourceAct: String?,
        val searchText: String?,
        val searchResultUi: SearchResultUi,
        val screenOrigin: String,
    ) : NavDirections {
        override val actionId: Int = R.id.searchResultFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("source_act", sourceAct)
                putString("search_value_text", searchText)
                putParcelable("search_value_listas", searchResultUi)
                putString("screen_origin", screenOrigin)
            }
    }

    /**
     * The constructor is private, so these functions are the only way to get directions;
     * defaultAction carries no arguments at all.
     */
    companion object {
        fun actionToRecord(
            recordId: String?,
            registerVisit: String?,
            recordRssChild: Array<out Parcelable>?,
            record: Record?,
            recordIsEpub: Boolean,
            autoOpen: Boolean,
        ): NavDirections = ActionToRecord(recordId, registerVisit, recordRssChild, record, recordIsEpub, autoOpen)

        fun actionToSearchResults(
            sourceAct: String?,
            searchText: String?,
            searchResultUi: SearchResultUi,
            screenOrigin: String,
        ): NavDirections = ActionToSearchResults(sourceAct, searchText, searchResultUi, screenOrigin)

        /** Back to the start screen. */
        fun defaultAction(): NavDirections = ActionOnlyNavDirections(R.id.home_nav_graph)
    }
}
