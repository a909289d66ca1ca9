/*
 * Sets a text view's wording from a purchase suggestion status name, matched against
 * PurchaseStatus.
 */
package app.suggest.filter

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import es.velvitro.paulchartres.R
import purchase.PurchaseStatus

/** The name of a purchase suggestion status, by the status's enum name. */
class SuggestStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setStatus(status: String) {
        // valueOf throws on an unknown name, and runCatching turns that into null. So a misspelled
        // or differently cased name shows the waiting text, as every other status does.
        setText(when (runCatching { PurchaseStatus.valueOf(status) }.getOrNull()) {
            PurchaseStatus.BOUGHT -> R.string.SUGGESTIONS_STATUS_BOUGHT
            PurchaseStatus.REFUSED -> R.string.SUGGESTIONS_STATUS_REFUSED
            else -> R.string.SUGGESTIONS_STATUS_WAITING
        })
    }
}
