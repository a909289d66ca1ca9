package more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import es.velvitro.paulchartres.R

/**
 * A row of the More menu: an icon, a title, a counter badge shown when above zero, and a
 * separator line that refresh() shows above the row.
 */
class OptionItem(context: Context, titleRes: Int, iconRes: Int) : FrameLayout(context) {
    private val title: TextView
    private val counter: TextView
    private val separator: View

    init {
        LayoutInflater.from(context).inflate(R.layout.view_more_option_item, this, true)
        title = requireViewById(R.id.option_title)
        counter = requireViewById(R.id.option_counter)
        separator = requireViewById(R.id.option_separator)
        requireViewById<ImageView>(R.id.option_icon).setImageResource(iconRes)
        title.setText(titleRes)
        isClickable = true
        isFocusable = true
    }

    fun setTitle(titleRes: Int) {
        title.setText(titleRes)
    }

    fun setTitle(text: String) {
        title.text = text
    }

    fun setCounter(count: Int) {
        counter.text = count.toString()
        counter.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    fun refresh() {
        separator.visibility = View.VISIBLE
    }
}
