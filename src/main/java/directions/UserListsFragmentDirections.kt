/*
 * Builds the lists hub's two directions by handing the caller's values to the shared
 * ToSearchResult and ToRecord with this hub's own action ids. Those classes turn the fields into
 * the argument Bundle when navigation reads it.
 */
package directions

import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

/** The actions of the lists hub (userListsFragment in the main graph). */
class UserListsFragmentDirections private constructor() {
    companion object {
        /**
         * A null subject drops both the subject and type keys from the bundle, as ToSearchResult
         * does.
         */
        fun actionToSearchResult(
            searchValueSubject: String?,
            searchValueType: String?,
            searchValueListas: SearchResultUi?,
            screenOrigin: String,
        ): NavDirections = ToSearchResult(
            R.id.action_userListsFragment_to_searchResultFragment,
            searchValueSubject, searchValueType, searchValueListas, screenOrigin,
        )

        /**
         * Takes the same arguments as ListsDirections.actionToRecord and differs only in the
         * action id, so the record graph reads identical keys.
         */
        fun actionToRecord(
            bundleRecordId: String?,
            bundleRegisterVisit: String?,
            bundleRecordRssChild: Array<Parcelable>?,
            bundleRecord: Parcelable?,
            bundleRecordIsEpub: Boolean,
            bundleAutoOpen: Boolean,
        ): NavDirections = ToRecord(
            R.id.action_userListsFragment_to_record_nav_graph, bundleRecordId, bundleRegisterVisit,
            bundleRecordRssChild, bundleRecord, bundleRecordIsEpub, bundleAutoOpen,
        )
    }
}
