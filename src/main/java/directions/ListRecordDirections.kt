package directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

/**
 * The arguments of the record graph (the keys its screens read) for an action of the lists graph;
 * no record and no RSS children go with it, only the record id.
 */
internal data class ToRecord(
    override val actionId: Int,
    val bundleRecordId: String?,
    val bundleRegisterVisit: String?,
    val bundleRecordRssChild: Array<Parcelable>?,
    val bundleRecord: Parcelable?,
    val bundleRecordIsEpub: Boolean,
    val bundleAutoOpen: Boolean,
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("bundle_record_id", bundleRecordId)
            putString("bundle_register_visit", bundleRegisterVisit)
            putParcelableArray("bundle_record_rss_child", bundleRecordRssChild)
            putParcelable("bundle_record", bundleRecord)
            putBoolean("bundle_record_is_epub", bundleRecordIsEpub)
            putBoolean("bundle_auto_open", bundleAutoOpen)
        }
}

/**
 * The arguments of the search results: a search for the subject of the given type ("author:"
 * searches an author), or results already found (SearchResultUi). A missing subject leaves its
 * keys out, since their presence starts that search.
 */
internal data class ToSearchResult(
    override val actionId: Int,
    val searchValueSubject: String?,
    val searchValueType: String?,
    val searchValueListas: SearchResultUi?,
    val screenOrigin: String,
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            if (searchValueSubject != null) {
                putString("search_value_subject", searchValueSubject)
                putString("search_value_type", searchValueType)
            }
            if (searchValueListas != null) putParcelable("search_value_listas", searchValueListas)
            putString("screen_origin", screenOrigin)
        }
}
