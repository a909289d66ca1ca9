/*
 * Builds a NavDirections that navigates to the record graph, packing the record id, the
 * registerVisit value, the child items, the record and two booleans into a Bundle. The constructor
 * is private, so directions come only from Builder.actionToDetail.
 */
package detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R
import velvitro.reader.record.model.dao.Record

/** From the holds to a record's screen (the record graph, with the record screen's arguments). */
class DetailNavigation private constructor() {

    private data class ActionToDetail(
        val recordId: String?,
        val registerVisit: String?,
        val recordRssChild: Array<out Parcelable>?,
        val record: Record?,
        val recordIsEpub: Boolean,
        val autoOpen: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.record_nav_graph

        /**
         * A getter, so each read builds a fresh Bundle from the stored values. Null strings,
         * arrays and records are put as null entries.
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

    object Builder {
        fun actionToDetail(
            recordId: String?,
            registerVisit: String?,
            recordRssChild: Array<out Parcelable>?,
            record: Record?,
            recordIsEpub: Boolean,
            autoOpen: Boolean,
        ): NavDirections = ActionToDetail(recordId, registerVisit, recordRssChild, record, recordIsEpub, autoOpen)
    }
}
