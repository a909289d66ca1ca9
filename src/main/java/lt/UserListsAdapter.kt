/*
 * Keeps its own copy of the sheet's lists, which setItems replaces with a full redraw. checkItem
 * and uncheckItem set the flag both on the object passed in and on the held entry with the same
 * listId, then redraw only that row; if no entry matches, only the passed object changes. Rows
 * bind through one view model per holder, and a tap hands on that row's list.
 */
package lt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCustomBottomListsDialogBinding
import app.databinding2.ItemCustomBottomListsDialogBinding2
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel

/** The lists of the "add to list" sheet, checked where the record is; a tap hands the list on. */
class UserListsAdapter : RecyclerView.Adapter<UserListsAdapter.ViewHolder>() {

    private val items = mutableListOf<UserListsDialogUi>()
    private var onItemChecked: ((UserListsDialogUi) -> Unit)? = null

    fun setOnItemChecked(listener: (UserListsDialogUi) -> Unit) {
        onItemChecked = listener
    }

    fun setItems(list: List<UserListsDialogUi>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun checkItem(item: UserListsDialogUi) = setChecked(item, true)

    fun uncheckItem(item: UserListsDialogUi) = setChecked(item, false)

    private fun setChecked(item: UserListsDialogUi, checked: Boolean) {
        item.checked = checked
        // Matching by listId rather than by reference lets a copy of an entry update the held one.
        val index = items.indexOfFirst { it.listId == item.listId }
        if (index >= 0) {
            items[index].checked = checked
            notifyItemChanged(index)
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemCustomBottomListsDialogBinding2(
            null, LayoutInflater.from(parent.context).inflate(R.layout.item_custom_bottom_lists_dialog, parent, false)
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.rowViewModel.bind(item)
        holder.binding.executePendingBindings()
        // The adapter does not toggle the check on a tap; the check changes only through checkItem
        // or uncheckItem.
        holder.binding.getRoot().setOnClickListener { onItemChecked?.invoke(item) }
    }

    class ViewHolder(val binding: ItemCustomBottomListsDialogBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        val rowViewModel = ItemCustomBottomListsDialogViewModel().also { binding.setViewModel(it) }
    }
}
