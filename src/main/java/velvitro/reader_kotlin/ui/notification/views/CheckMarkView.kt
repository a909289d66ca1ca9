package velvitro.reader_kotlin.ui.notification.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import es.velvitro.paulchartres.R

/** A check mark that shows whether its row (or the whole list) is selected. */
class CheckMarkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init {
        setImageResource(R.drawable.check_mark_selector)
    }

    fun check() {
        isSelected = true
    }

    fun uncheck() {
        isSelected = false
    }
}
