/*
 * Shows a list of strings in a RecyclerView and narrows it through Android's Filter.
 * performFiltering collects the positions in the full list whose text matches. publishResults
 * swaps those positions into shown and redraws. Rows map their display position to a full-list
 * index through shown, so onSelected always gets an index into items, however the list is
 * filtered.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R

/**
 * A list of names to choose one from, filtered by the text typed (any part, any case). A tap
 * reports the chosen name's index in the full list.
 */
class SelectableListAdapter(
    private val items: List<String>,
    private val onSelected: (Int) -> Unit,
) : RecyclerView.Adapter<SelectableListAdapter.Holder>(), Filterable {

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * Indices into items, in their original order, of the rows now displayed. It starts with every
     * index, so an unfiltered list shows all entries.
     */
    private var shown: List<Int> = items.indices.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_library, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val index = shown[position]
        holder.name.text = items[index]
        holder.name.setOnClickListener { onSelected(index) }
    }

    override fun getItemCount() = shown.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Null or blank input trims to an empty string, and every name contains that string,
            // so clearing the filter brings back the whole list.
            val text = constraint?.toString()?.trim().orEmpty()
            val indexes = items.indices.filter { items[it].contains(text, ignoreCase = true) }
            return FilterResults().apply { values = indexes; count = indexes.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            shown = results.values as List<Int>
            notifyDataSetChanged()
        }
    }
}
