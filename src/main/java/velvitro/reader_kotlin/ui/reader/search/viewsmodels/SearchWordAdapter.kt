/*
 * Lists the places a book search found. Each row shows a chapter title and a snippet, and a tap is
 * reported through the onClick passed in. Items and theme are set separately, and each change
 * redraws all rows. Until a theme is set, rows keep the layout's own text colours.
 */
package velvitro.reader_kotlin.ui.reader.search.viewsmodels

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import results.FoundValue
import theme.ThemeConfig

/** The places found by a search in the book: the chapter and the text around the match. */
class SearchWordAdapter(private val onClick: (FoundValue) -> Unit) : RecyclerView.Adapter<SearchWordAdapter.Holder>() {

    private var items: List<FoundValue> = emptyList()
    /**
     * Stays null until setTheme is called; while it is null, onBindViewHolder skips the colouring.
     */
    private var theme: ThemeConfig? = null

    fun setItems(values: List<FoundValue>) {
        items = values
        notifyDataSetChanged()
    }

    fun setTheme(theme: ThemeConfig) {
        this.theme = theme
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.search_word_item_layout, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val value = items[position]
        holder.chapter.text = value.chapterTitle
        holder.snippet.text = value.snippet
        theme?.let {
            // The theme gives its colours as strings for this context, and Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            holder.chapter.setTextColor(Color.parseColor(it.getSecondaryColor(holder.itemView.context)))
            holder.snippet.setTextColor(Color.parseColor(it.getTextColor(holder.itemView.context)))
        }
        // The click reports the FoundValue bound at this moment, so rebinding a recycled holder
        // also redirects its click.
        holder.itemView.setOnClickListener { onClick(value) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! turns a missing id into a NullPointerException when the holder is built.
         */
        val chapter: TextView = view.findViewById<TextView>(R.id.search_item_chapter)!!
        val snippet: TextView = view.findViewById<TextView>(R.id.search_item_snippet)!!
    }
}
