/*
 * Holds its own copy of the options and redraws every row when setItems replaces them. Each row is
 * a data-binding layout whose view model is created once per holder and rebound to that row's
 * option. The click listener, set at bind time, calls whichever listener is current when the tap
 * happens.
 */
package lt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCustomBottomSheetDialogBinding
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel

/** The rows of an options menu; a tap on a row hands its option to the listener. */
class OptionsAdapter : RecyclerView.Adapter<OptionsAdapter.ViewHolder>() {

    private val items = mutableListOf<Option>()
    private var onOptionSelected: ((Option) -> Unit)? = null

    fun setOnOptionSelected(listener: (Option) -> Unit) {
        onOptionSelected = listener
    }

    fun setItems(list: List<Option>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemCustomBottomSheetDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = items[position]
        holder.rowViewModel.bind(option)
        // Applies the new option right away, so a recycled row does not show its previous option
        // for a frame.
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener { onOptionSelected?.invoke(option) }
    }

    class ViewHolder(val binding: ItemCustomBottomSheetDialogBinding) : RecyclerView.ViewHolder(binding.root) {
        val rowViewModel = ItemCustomBottomSheetDialogViewModel().also { binding.setViewModel(it) }
    }
}
