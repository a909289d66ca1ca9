/*
 * Builds the record screen's action to itself, carrying the record to open.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R
import velvitro.reader.record.model.dao.Record

/** Opens another record from a record screen. */
class RecordDirections private constructor() {
    private data class ActionOpenRecord(private val record: Record) : NavDirections {
        override val actionId: Int = R.id.action_recordFragment_self

        override val arguments: Bundle get() = Bundle().apply {
            putParcelable("bundle_record", record)
            // The id is also put on its own, taken from the same record, so it always matches the
            // parcelled record.
            putString("bundle_record_id", record.id)
        }
    }

    companion object {
        fun actionOpenRecord(record: Record): NavDirections = ActionOpenRecord(record)
    }
}
