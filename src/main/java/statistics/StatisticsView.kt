package statistics

import android.content.Context
import es.velvitro.paulchartres.R

/** The statistics screen as its parts see it: the mode chosen in a part (latest use or totals). */
interface StatisticsView {
    fun onFirstModeSelected()
    fun onSecondModeSelected()
}

/** The formats of the statistics' five buttons, in their order. */
val STATISTICS_FORMATS = listOf("ebook", "audiobook", "video", "magazine", "newspaper")

/** The name of a format; a format the app doesn't know shows as sent. */
fun Context.formatLabel(format: String?): String = when (format) {
    null -> getString(R.string.STATISTICS_FORMAT_ALL)
    "ebook" -> getString(R.string.STATISTICS_FORMAT_EBOOK)
    "audiobook" -> getString(R.string.STATISTICS_FORMAT_AUDIOBOOK)
    "video" -> getString(R.string.STATISTICS_FORMAT_VIDEO)
    "magazine" -> getString(R.string.STATISTICS_FORMAT_MAGAZINE)
    "newspaper" -> getString(R.string.STATISTICS_FORMAT_NEWSPAPER)
    else -> format
}
