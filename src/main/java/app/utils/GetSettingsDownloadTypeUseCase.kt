package app.utils

import android.text.format.DateFormat
import android.text.format.DateUtils
import java.util.Locale

/**
 * Date wording of the lists: the locale's numeric date pattern, and how long ago a date was, in
 * days for the last week and in weeks before that.
 */
object GetSettingsDownloadTypeUseCase {

    @JvmStatic
    fun getDatePattern(): String = DateFormat.getBestDateTimePattern(Locale.getDefault(), "ddMMyyyy")

    @JvmStatic
    fun getRecentLabel(time: Long): String =
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString()

    @JvmStatic
    fun getOlderLabel(time: Long): String =
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.WEEK_IN_MILLIS).toString()
}
