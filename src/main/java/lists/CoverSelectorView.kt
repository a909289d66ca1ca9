/*
 * Keeps the items, the selected index and the column count as its own state and shows them through
 * an inner adapter that rebinds every row whenever any of them changes. The selection stays -1
 * until setPreSelectableIndex or a tap sets it. getSelectedRecords checks it against the current
 * items, so an index past the end after setItems yields an empty list. Column changes act on the
 * GridLayoutManager made in init.
 */
package lists

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi

/** A grid of the records of a list, one of which is selected (the list's cover). */
class CoverSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var columns = BASE_COLUMNS
    private var items: List<UserListItemUi> = emptyList()
    /**
     * -1 means no cover is chosen; no row position matches it when binding.
     */
    private var selected = -1

    init {
        layoutManager = GridLayoutManager(context, columns)
        adapter = CoverAdapter()
    }

    /** Starts again from the base number of columns. */
    fun setColumnsNumber() {
        columns = BASE_COLUMNS
        (layoutManager as GridLayoutManager).spanCount = columns
    }

    /** One column more, for wider screens. */
    fun addNumber() {
        // Counts up with no ceiling until setColumnsNumber resets it; three calls starting from 3
        // give 6 columns.
        columns++
        (layoutManager as GridLayoutManager).spanCount = columns
    }

    fun setPreSelectableIndex(preSelectedIndex: Int) {
        selected = preSelectedIndex
        // A full refresh is needed because both the row losing the selection and the row gaining
        // it change their look.
        adapter?.notifyDataSetChanged()
    }

    fun setItems(items: List<UserListItemUi>) {
        this.items = items
        adapter?.notifyDataSetChanged()
    }

    /** The selected index, or none. */
    fun getSelectedRecords(): List<Int> = if (selected in items.indices) listOf(selected) else emptyList()

    private inner class CoverAdapter : Adapter<ViewHolder>() {
        // An anonymous holder is enough, since binding looks its views up by id each time.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_cover, parent, false)
        ) {}

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            view.requireViewById<TextView>(R.id.cover_title).text = item.title
            GlideHelper.getInstance().loadInto(item.coverUrl, view.requireViewById<ImageView>(R.id.cover_image), R.drawable.list_cover_placeholder)
            view.isSelected = position == selected
            view.requireViewById<View>(R.id.cover_check).visibility = if (position == selected) View.VISIBLE else View.INVISIBLE
            // The position is read when the tap happens, not captured at bind time, so it follows
            // rows that moved; an unbound holder gives NO_POSITION (-1), which clears the
            // selection.
            view.setOnClickListener {
                selected = holder.bindingAdapterPosition
                // Rebinding all rows moves both the selected state and the check mark from the old
                // row to the new one.
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        private const val BASE_COLUMNS = 3
    }
}
