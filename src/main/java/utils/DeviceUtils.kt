package utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import es.velvitro.paulchartres.R
import java.text.DateFormat
import java.text.DecimalFormatSymbols
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Device and display helpers shared by the screens: screen class and orientation, digits and
 * dates in the user's locale, view visibility and the soft keyboard.
 *
 * A tablet is a device whose smallest width is at least 600dp (R.bool.isTablet); the dual-pane
 * layout is used on tablets in landscape (R.bool.isWide).
 */
object DeviceUtils {

    @JvmStatic
    /** Whether the account screen may offer to free this device: only an activated one can be. */
    fun canDeactivate(viewModel: velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel): Boolean =
        viewModel.isDeviceActivated

    fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.isTablet)

    @JvmStatic
    fun isLargeScreen(context: Context): Boolean = isTablet(context)

    @JvmStatic
    fun isDualPane(context: Context): Boolean = context.resources.getBoolean(R.bool.isWide)

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isPortrait(resources: Resources): Boolean =
        resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * Writes the ASCII digits of [text] with the digits of the default locale, for example "12"
     * becomes "۱۲" in Persian. Other characters are kept.
     */
    @JvmStatic
    fun localizeDigits(text: String): String {
        val zero = DecimalFormatSymbols.getInstance(Locale.getDefault()).zeroDigit
        if (zero == '0') return text
        return buildString(text.length) {
            for (c in text) append(if (c in '0'..'9') zero + (c - '0') else c)
        }
    }

    @JvmStatic
    fun localizeNumber(text: String): String = localizeDigits(text)

    @JvmStatic
    fun formatNumber(text: String): String = localizeDigits(text)

    /** Day, month and year of a timestamp in milliseconds, as dd/MM/yyyy. */
    @JvmStatic
    fun formatDate(time: Long): String =
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(time))

    /** Time of day of a timestamp in milliseconds, in the locale's short form. */
    @JvmStatic
    fun formatTime(time: Long): String =
        DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(Date(time))

    @JvmStatic
    fun getHour(time: Long): Int = calendarOf(time).get(Calendar.HOUR_OF_DAY)

    @JvmStatic
    fun getMinute(time: Long): Int = calendarOf(time).get(Calendar.MINUTE)

    private fun calendarOf(time: Long): Calendar = Calendar.getInstance().apply { timeInMillis = time }

    /**
     * Turns a title into the form used in catalog URLs: accents dropped, lower case, every run of
     * other characters than letters and digits made one hyphen, none at either end. For example
     * "El Túnel: 2ª ed." becomes "el-tunel-2-ed".
     */
    @JvmStatic
    fun toSlug(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD)
            .replace(Regex("\\p{M}+"), "")
            .lowercase(Locale.ROOT)
            .replace(Regex("[^a-z0-9]+"), "-")
            .trim('-')

    /** A text that the library's configuration customises: section, then key; empty when absent. */
    @JvmStatic
    fun getConfigValue(configuration: config.ServerConfiguration, section: String, key: String): String =
        configuration.customTexts?.get(section)?.get(key).orEmpty()

    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A screen that starts hides the keyboard that the screen before it left open. */
    @JvmStatic
    fun register(fragment: Fragment) {
        fragment.hideKeyboard()
    }

    /** True while an editable view of the app holds the input method's connection. */
    @JvmStatic
    fun isKeyboardVisible(context: Context): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        return imm?.isAcceptingText == true
    }
}

/** Converts density-independent pixels to pixels with the system display metrics, truncating. */
fun dpToPixels(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

fun isTablet(context: Context): Boolean = DeviceUtils.isTablet(context)

fun isLandscape(context: Context): Boolean = DeviceUtils.isLandscape(context)

fun localizeDigits(text: String): String = DeviceUtils.localizeDigits(text)

fun Fragment.isTabletDevice(): Boolean = DeviceUtils.isTablet(requireContext())

fun Fragment.hideKeyboard() {
    view?.let { DeviceUtils.hideKeyboard(it) }
}

fun Activity.hideKeyboard() {
    DeviceUtils.hideKeyboard(currentFocus ?: window.decorView)
}
