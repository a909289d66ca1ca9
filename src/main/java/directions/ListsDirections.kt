package directions

import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R

/** The global action of the main graph that opens a record from a list screen, wherever it is shown. */
class ListsDirections private constructor() {
    companion object {
        fun actionToRecord(
            bundleRecordId: String?,
            bundleRegisterVisit: String?,
            bundleRecordRssChild: Array<Parcelable>?,
            bundleRecord: Parcelable?,
            bundleRecordIsEpub: Boolean,
            bundleAutoOpen: Boolean,
        ): NavDirections = ToRecord(
            R.id.action_lists_to_record_nav_graph, bundleRecordId, bundleRegisterVisit,
            bundleRecordRssChild, bundleRecord, bundleRecordIsEpub, bundleAutoOpen,
        )
    }
}
