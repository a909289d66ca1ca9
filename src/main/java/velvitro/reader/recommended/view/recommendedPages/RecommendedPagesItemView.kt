/*
 * A fragment that shows one page string in a bare TextView; setPage stores the string and, once
 * the view exists, updates its text too, while onCreateView uses the stored string.
 */
package velvitro.reader.recommended.view.recommendedPages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** One page of the recommended pages pager. */
class RecommendedPagesItemView @JvmOverloads constructor(private var page: String = "") : Fragment() {

    fun setPage(page: String) {
        this.page = page
        (view as? TextView)?.text = page
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = page }
}
