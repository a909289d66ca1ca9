package velvitro.reader_kotlin.ui.gamification.views

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R

/** One line of the gamification lists: what, its detail, its value; highlighted is the patron's own. */
data class Row(val title: String, val subtitle: String, val value: String, val highlighted: Boolean = false)

/** The gamification lists (ranking, badges, points, score): each item shown as a Row. */
open class RowsAdapter<T>(private val toRow: (Context, T) -> Row) : RecyclerView.Adapter<RowsAdapter.RowHolder>() {

    val items = ArrayList<T>()

    fun submit(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gamification_row, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) =
        holder.bind(toRow(holder.itemView.context, items[position]))

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.find(R.id.row_title)
        private val subtitle: TextView = view.find(R.id.row_subtitle)
        private val value: TextView = view.find(R.id.row_value)

        fun bind(row: Row) {
            title.text = row.title
            title.setTypeface(null, if (row.highlighted) Typeface.BOLD else Typeface.NORMAL)
            subtitle.text = row.subtitle
            subtitle.visibility = if (row.subtitle.isEmpty()) View.GONE else View.VISIBLE
            value.text = row.value
        }
    }
}

/** The view of this id, which the layout has. */
internal fun <T : View> View.find(id: Int): T = ViewCompat.requireViewById(this, id)

/** Shows a list page's state: the loading mark while loading, the message on failure or when empty. */
internal fun View.showListState(loading: Boolean, message: Int?) {
    find<View>(R.id.list_loading).visibility = if (loading) View.VISIBLE else View.GONE
    val text = find<TextView>(R.id.list_message)
    text.visibility = if (message == null) View.GONE else View.VISIBLE
    if (message != null) text.setText(message)
}

internal fun inflatePage(inflater: LayoutInflater, container: ViewGroup?): View =
    inflater.inflate(R.layout.fragment_gamification_page, container, false)
