/*
 * Holds an in-memory list of loans for a RecyclerView and pairs each list change with a targeted
 * notify call, so only the affected rows are rebound. Whole loans are replaced or removed by id,
 * while state, progress and ordering are addressed by fullRecordId. updateLoanState builds a copy
 * and routes it through replaceLoan. Each LoanViewHolder owns its own BookshelfItemViewModel and
 * forwards taps to the adapter's nullable listener properties, so a tap does nothing while its
 * listener is unset.
 */
package bookshelf.adapter

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.ViewCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemLoanBinding
import loans.UiLoan
import es.velvitro.paulchartres.R
import java.util.Collections
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel
import state.LoanStateUi
import utils.NetworkUtils
import utils.localizeDigits

class LoanListAdapter(private val isEditable: Boolean) :
    RecyclerView.Adapter<LoanListAdapter.LoanViewHolder>() {

    private val items = mutableListOf<UiLoan>()
    /**
     * Stored in onAttachedToRecyclerView; while it is null, updateProgress has no effect.
     */
    private var recyclerView: RecyclerView? = null

    var onItemClickListener: ((UiLoan) -> Unit)? = null
    var onReturnClickListener: ((UiLoan) -> Unit)? = null
    var onDownloadClickListener: ((UiLoan) -> Unit)? = null
    var onCancelClickListener: ((UiLoan) -> Unit)? = null
    var onOpenClickListener: ((UiLoan) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanViewHolder {
        val inflater = android.view.LayoutInflater.from(parent.context)
        val binding = ItemLoanBinding.inflate(inflater, parent, false)
        return LoanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LoanViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The elements are copied into the adapter's own list, so later changes to newItems don't
     * reach it; every row is redrawn.
     */
    fun setLoans(newItems: List<UiLoan>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Matches by id, not equality: a loan with the same id is overwritten in its slot, otherwise
     * newLoan becomes the new last row. With no match, find gives null and indexOf(null) gives -1.
     */
    fun replaceLoan(oldLoan: UiLoan, newLoan: UiLoan) {
        val index = items.indexOf(items.find { it.id == oldLoan.id })
        if (index >= 0) {
            items[index] = newLoan
            notifyItemChanged(index)
        } else {
            items.add(newLoan)
            notifyItemInserted(items.size - 1)
        }
    }

    /**
     * Writes straight into the holder laid out at that position without a notify call, so the row
     * isn't rebound; rows not currently laid out are left untouched.
     */
    fun updateProgress(fullRecordId: String, progress: Int) {
        val index = items.indexOfFirst { it.fullRecordId == fullRecordId }
        recyclerView?.findViewHolderForAdapterPosition(index)?.let {
            (it as LoanViewHolder).setProgress(progress)
        }
    }

    // Copies the loan with the new state and carries over its mutable fields
    fun updateLoanState(fullRecordId: String, stateUi: LoanStateUi) {
        // An unknown fullRecordId changes nothing.
        val old = items.firstOrNull { it.fullRecordId == fullRecordId } ?: return
        val newLoan = old.copy(state = stateUi).apply {
            title = old.title
            author = old.author
            publisher = old.publisher
            format = old.format
            downloadUrl = old.downloadUrl
            returnDate = old.returnDate
            loanDate = old.loanDate
        }
        // newLoan keeps old's id, so replaceLoan updates the row in place instead of appending.
        replaceLoan(old, newLoan)
    }

    fun removeLoan(uiLoan: UiLoan) {
        val index = items.indexOf(items.find { it.id == uiLoan.id })
        if (index < 0) return
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    // Swaps the matching loan with the first one
    fun moveToTop(fullRecordId: String) {
        // An index of 0 (already first) or -1 (not found) leaves the list alone.
        val index = items.indexOfFirst { it.fullRecordId == fullRecordId }
        if (index > 0) {
            Collections.swap(items, index, 0)
            // Two moves describe the swap: for index 3 and rows A,B,C,D the list becomes D,B,C,A;
            // the first move shows D,A,B,C, and the second carries A from 1 to 3, matching the
            // list.
            notifyItemMoved(index, 0)
            notifyItemMoved(1, index)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    private fun notifyItemClicked(loan: UiLoan) {
        onItemClickListener?.invoke(loan)
    }

    fun hasActiveDownloads(): Boolean {
        // States are compared with ==, so a match depends on the state classes' equals;
        // Downloading is checked with the loan's own progress.
        return items.any { it.state == LoanStateUi.Idle() || it.state == LoanStateUi.Downloading(it.progress) }
    }

    fun isEmpty(): Boolean = items.isEmpty()

    inner class LoanViewHolder(
        private val binding: ItemLoanBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.itemLayout.setOnClickListener { handleItemClick(it) }
            binding.cancelButton.setOnClickListener { handleCancelClick(it) }
            binding.returnButton.setOnClickListener { handleReturnClick(it) }
            binding.downloadButton.setOnClickListener { handleDownloadClick(it) }
            binding.circleProgress.setOnClickListener { handleOpenClick(it) }

            val context = binding.circleProgress.context
            // Checked only when the holder is created, so turning TalkBack on later doesn't reach
            // existing holders.
            if (NetworkUtils.isTalkBackEnabled(context)) {
                ViewCompat.setAccessibilityDelegate(
                    binding.circleProgress,
                    object : AccessibilityDelegateCompat() {
                        override fun onInitializeAccessibilityEvent(
                            host: View,
                            event: AccessibilityEvent
                        ) {
                            // Rebuilt on each accessibility event, so the spoken text carries the
                            // current progress and progressText.
                            val message = String.format(
                                host.context.getString(
                                    R.string.ACCESSIBILITY_CANCEL_DOWNLOAD,
                                    binding.circleProgress.progress.toInt()
                                ), binding.progressText.text
                            )
                            host.contentDescription = message
                            super.onInitializeAccessibilityEvent(host, event)
                        }
                    })
            }
        }

        // One per holder, reused across binds and created with the adapter's isEditable.
        private val viewModel = BookshelfItemViewModel(isEditable)

        fun bind(item: UiLoan) {
            // The tag keeps the bound item for the item and cancel handlers.
            itemView.tag = item
            binding.viewModel = viewModel
            viewModel.bind(item)
        }

        fun setProgress(progress: Int) {
            viewModel.updateProgress(progress)
            // For progress 42 this shows localizeDigits("42") followed by "%".
            binding.progressText.text = localizeDigits(progress.toString()) + "%"
        }

        private fun handleItemClick(view: View) {
            val item = itemView.tag as UiLoan
            notifyItemClicked(item)
        }

        private fun handleCancelClick(view: View) {
            onCancelClickListener?.invoke(itemView.tag as UiLoan)
        }

        private fun handleReturnClick(view: View) {
            // adapterPosition is -1 while the holder has no position; getOrNull then yields null
            // and the tap is dropped.
            items.getOrNull(adapterPosition)?.let { onReturnClickListener?.invoke(it) }
        }

        private fun handleDownloadClick(view: View) {
            items.getOrNull(adapterPosition)?.let { onDownloadClickListener?.invoke(it) }
        }

        private fun handleOpenClick(view: View) {
            items.getOrNull(adapterPosition)?.let { onOpenClickListener?.invoke(it) }
        }
    }
}
