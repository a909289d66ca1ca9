/*
 * Keeps an in-memory list of history items that the caller fills through clearData and addData,
 * and binds each item to a row. The click callbacks are set through the on... functions and do
 * nothing until then. When the list asks for a range, the load callback gets its start position,
 * and the page it loads comes back through addData.
 */
package au

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemHistoryBinding
import app.history.HistoryItem
import es.velvitro.paulchartres.R
import utils.DeviceUtils
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.history.viewmodels.resolveText
import velvitro.reader_kotlin.ui.history.viewmodels.textRes

/**
 * The rows of the loan history, loaded a page at a time. A row opens its record, its menu button
 * shows the row's options and its button does what the button says (borrow, hold, open, view).
 * Titles the catalog no longer has are marked as not available. Corporate and academic
 * libraries show no return date.
 */
class RecordHistoryAdapter : RecyclerView.Adapter<RecordHistoryAdapter.HistoryViewHolder>(),
    PaginationRecyclerView.PaginationListener {

    /**
     * This is read at bind time, so changing it affects only rows bound afterwards unless the list
     * is refreshed.
     */
    var corporateOrAcademic = false
    private val items = mutableListOf<HistoryItem>()
    private var loadMore: (Int) -> Unit = {}
    private var navigate: (HistoryItem) -> Unit = {}
    private var menuItem: (HistoryItem) -> Unit = {}
    private var accessButton: (HistoryItem) -> Unit = {}

    fun onLoadMore(listener: (Int) -> Unit) { loadMore = listener }
    fun onNavigate(listener: (HistoryItem) -> Unit) { navigate = listener }
    fun onMenuItem(listener: (HistoryItem) -> Unit) { menuItem = listener }
    fun onAccessButton(listener: (HistoryItem) -> Unit) { accessButton = listener }

    /**
     * Every position disappears at once, so a full data change is announced instead of a range
     * removal.
     */
    fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends after the existing rows and announces only the inserted range. For example, with 20
     * rows and a page of 10, positions 20 to 29 are announced.
     */
    fun addData(page: List<HistoryItem>) {
        val start = items.size
        items.addAll(page)
        notifyItemRangeInserted(start, page.size)
    }

    /**
     * The item count of the requested range is not passed on, so the loader decides the page size
     * itself.
     */
    override fun onLoadRange(startPosition: Int, itemCount: Int) = loadMore(startPosition)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HistoryViewHolder(ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) = holder.bind(items[position])

    inner class HistoryViewHolder(private val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HistoryItem) {
            val context = binding.root.context
            binding.historyTitle.text = item.title
            binding.historyAuthor.text = item.author
            // A zero or negative date counts as absent and leaves the text empty, so the epoch is
            // never formatted.
            binding.loanDate.text = if (item.loanDate > 0) DeviceUtils.formatDate(item.loanDate) else ""
            binding.returnDate.text =
                if (item.returnDate > 0 && !corporateOrAcademic) DeviceUtils.formatDate(item.returnDate) else ""
            binding.labelNotAvailable.visibility = if (item.resource == null) View.VISIBLE else View.GONE
            val state = item.buttonState
            // With no button state the button is hidden. Its click listener is still set below but
            // cannot be reached while the button is gone.
            binding.buttonStatus.visibility = if (state == null) View.GONE else View.VISIBLE
            if (state != null) {
                binding.buttonStatus.setText(state.resolveText(state.textRes, context, item.recordType))
            }
            // Listeners are reset on every bind, so a recycled row acts on the item it now shows
            // and not the one it showed before.
            binding.root.setOnClickListener { navigate(item) }
            binding.moreButton.setOnClickListener { menuItem(item) }
            binding.buttonStatus.setOnClickListener { accessButton(item) }
            binding.moreButton.contentDescription = context.getString(R.string.HISTORY_OPTIONS, item.title)
        }
    }
}
