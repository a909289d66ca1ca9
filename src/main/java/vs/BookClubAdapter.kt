/*
 * Holds its own copy of the sections and binds each one to a row view model that its binding
 * shows. The click listener is read when a record is tapped, so it can be set before or after
 * update.
 */
package vs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemBookClubBinding
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.bookclub.viewmodels.ItemBookClubViewModel
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import ws.BookClubItem

/** The sections of the book club, each a title over a row of records; a tap on a record is handed on. */
class BookClubAdapter : RecyclerView.Adapter<BookClubAdapter.ViewHolder>() {

    private val items = mutableListOf<BookClubItem>()
    private var onItemClicked: ((RecordAdapterModel) -> Unit)? = null

    fun onItemClicked(listener: (RecordAdapterModel) -> Unit) {
        onItemClicked = listener
    }

    /**
     * The list is copied, so later changes to the caller's list show only after the next update.
     */
    fun update(list: List<BookClubItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemBookClubBinding(null, LayoutInflater.from(parent.context).inflate(R.layout.item_book_club, parent, false))
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.rowViewModel.bind(items[position])
        // Bindings run now rather than on the next frame, so the row has its content when it is
        // measured.
        holder.binding.executePendingBindings()
        // The lambda reads onItemClicked at tap time; while none is set, taps are ignored.
        holder.binding.records.setOnItemClickResource { onItemClicked?.invoke(it) }
    }

    class ViewHolder(val binding: ItemBookClubBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder creates one row view model and reuses it across binds.
         */
        val rowViewModel = ItemBookClubViewModel().also { binding.setViewModel(it) }
    }
}
