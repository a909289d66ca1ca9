package availability

import android.content.Context
import download.DownloadInfo
import es.velvitro.paulchartres.R
import ng.GuestProfileType

/**
 * The words the record buttons use by library profile: corporate and academic libraries give
 * access to their titles, the others lend them.
 */
enum class AvailabilityMapper(private val heldLabel: Int, private val actionLabel: Int) {
    LOAN(R.string.BUTTON_ALREADY_ON_LOAN, R.string.BUTTON_BORROW),
    ACCESS(R.string.BUTTON_ACCESS, R.string.BUTTON_ACCESS);

    /** The label of a title the reader already has, in any format. */
    fun getLabelId(downloadInfo: DownloadInfo?): Int = heldLabel

    fun getLabel(context: Context, downloadInfo: DownloadInfo?): String = context.getString(getLabelId(downloadInfo))

    fun getBorrowLabel(context: Context): String = context.getString(actionLabel)

    companion object {
        @JvmStatic
        fun forType(profileType: String?): AvailabilityMapper =
            when (GuestProfileType.fromString(profileType)) {
                GuestProfileType.CORPORATE, GuestProfileType.ACADEMIC -> ACCESS
                else -> LOAN
            }
    }
}
