/*
 * Shows a list of holds as RecyclerView rows, each bound through data binding to its own
 * HoldsViewModel2. setHolds replaces the whole list and redraws every row. Each bind connects the
 * three callbacks given to the constructor to the row itself, its cancel button and its borrow
 * button. The borrow button is visible only when the hold's queueInfo parses as
 * HoldStatus.INFORMED.
 */
package velvitro.reader_kotlin.ui.holds.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemHoldBinding
import holds.HoldItem
import status.HoldStatus
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel2

/** The rows of the holds list; a title waiting for the patron offers to borrow it. */
class HoldsAdapter(
    private val onItemClick: (HoldItem) -> Unit,
    private val onCancelClick: (HoldItem) -> Unit,
    private val onBorrowClick: (HoldItem) -> Unit,
) : RecyclerView.Adapter<HoldsAdapter.HoldViewHolder>() {

    /**
     * The adapter's own list: setHolds copies the given elements in, so later changes to the
     * caller's list reach the rows only through another setHolds.
     */
    private val items = mutableListOf<HoldItem>()

    fun setHolds(holds: List<HoldItem>) {
        items.clear()
        items.addAll(holds)
        // The whole list is replaced with no diff, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HoldViewHolder(ItemHoldBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HoldViewHolder, position: Int) = holder.bind(items[position])

    inner class HoldViewHolder(private val binding: ItemHoldBinding) : RecyclerView.ViewHolder(binding.root) {
        // One view model per holder, reused as the holder is recycled; bindItem overwrites its
        // data on each bind.
        private val viewModel = HoldsViewModel2()

        fun bind(item: HoldItem) {
            viewModel.bindItem(item)
            binding.setViewModel(viewModel)
            // Listeners are set again on each bind so a click passes the item the row shows now,
            // not one from an earlier binding.
            binding.root.setOnClickListener { onItemClick(item) }
            binding.cancelButton.setOnClickListener { onCancelClick(item) }
            // Both branches set the visibility because holders are recycled; a row that once
            // showed the button would otherwise keep it.
            binding.borrowButton.visibility =
                if (HoldStatus.parse(item.queueInfo) == HoldStatus.INFORMED) View.VISIBLE else View.GONE
            binding.borrowButton.setOnClickListener { onBorrowClick(item) }
        }
    }
}
