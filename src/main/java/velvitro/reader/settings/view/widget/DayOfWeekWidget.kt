package velvitro.reader.settings.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import es.velvitro.paulchartres.R
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * The days of the week, Monday first, each a button that is picked or not. Days are
 * Calendar.DAY_OF_WEEK values.
 */
class DayOfWeekWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val buttons = WEEK.associateWith { day ->
        TextView(context).apply {
            text = DateFormatSymbols.getInstance().shortWeekdays[day]
            gravity = Gravity.CENTER
            background = ContextCompat.getDrawable(context, R.drawable.day_of_week_selector)
            setOnClickListener { mark(this, !isSelected) }
            mark(this, false)
        }
    }

    init {
        orientation = HORIZONTAL
        val size = (40 * resources.displayMetrics.density).toInt()
        buttons.values.forEach { addView(it, LayoutParams(0, size, 1f)) }
    }

    /** The picked days, in week order. */
    fun getDaySelected(): List<Int> = WEEK.filter { buttons.getValue(it).isSelected }

    fun setDayOfWeek(days: List<Int>) = selectDays(days)

    /** Picks these days and no other; null picks none. */
    fun selectDays(days: List<Int>?) = buttons.forEach { (day, button) -> mark(button, days?.contains(day) == true) }

    private fun mark(button: TextView, selected: Boolean) {
        button.isSelected = selected
        button.setTextColor(if (selected) Color.WHITE else ContextCompat.getColor(context, R.color.text_color_default))
    }

    companion object {
        private val WEEK = listOf(
            Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY,
            Calendar.SATURDAY, Calendar.SUNDAY
        )

        /** The days' short names in week order, e.g. "Mon, Wed". */
        fun formatDays(days: List<Int>): String =
            WEEK.filter { it in days }.joinToString(", ") { DateFormatSymbols.getInstance().shortWeekdays[it] }
    }
}
