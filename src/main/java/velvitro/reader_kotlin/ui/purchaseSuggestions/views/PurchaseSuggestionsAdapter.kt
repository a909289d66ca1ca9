/*
 * Shows purchase suggestions in a RecyclerView. submit replaces the whole list and redraws every
 * row. Each bound row fills its four text views from the suggestion at that position. The status
 * string is matched against PurchaseStatus by constant name. A delete tap hands the row's id to
 * the view model, which the adapter holds only for that call.
 */
package velvitro.reader_kotlin.ui.purchaseSuggestions.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import purchase.PurchaseStatus
import suggestions.PurchaseSuggestionResponse
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel

/** The user's suggestions: title, author, status and date, and a button that deletes one. */
class PurchaseSuggestionsAdapter(
    private val viewModel: PurchaseSuggestionsViewModel,
) : RecyclerView.Adapter<PurchaseSuggestionsAdapter.Holder>() {

    private var items: List<PurchaseSuggestionResponse> = emptyList()

    fun submit(suggestions: List<PurchaseSuggestionResponse>) {
        items = suggestions
        // Every row is rebound, because no diff is computed between the old list and the new one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_purchase_suggest, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.author.text = item.author
        holder.date.text = item.date
        // valueOf throws on a name that matches no constant, and runCatching turns that into null.
        // So any status other than BOUGHT or REFUSED, known or not, shows as waiting.
        holder.status.setText(when (runCatching { PurchaseStatus.valueOf(item.status) }.getOrNull()) {
            PurchaseStatus.BOUGHT -> R.string.SUGGESTIONS_STATUS_BOUGHT
            PurchaseStatus.REFUSED -> R.string.SUGGESTIONS_STATUS_REFUSED
            else -> R.string.SUGGESTIONS_STATUS_WAITING
        })
        // The listener captures this bind's item and is set again on every bind. A recycled holder
        // therefore deletes the suggestion it now shows, not the one it was first bound to.
        holder.delete.setOnClickListener { viewModel.onDeleteRequested(item.id) }
    }

    /**
     * requireViewById throws if the layout lacks any of these ids, so a missing view fails when
     * the holder is created rather than on bind.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = ViewCompat.requireViewById(view, R.id.suggestion_title)
        val author: TextView = ViewCompat.requireViewById(view, R.id.suggestion_author)
        val status: TextView = ViewCompat.requireViewById(view, R.id.suggestion_status)
        val date: TextView = ViewCompat.requireViewById(view, R.id.suggestion_date)
        val delete: View = ViewCompat.requireViewById(view, R.id.suggestion_delete)
    }
}
