/*
 * Shows user lists through ListAdapter, which diffs each submitted list with Diff and rebinds only
 * the rows that changed. When a row is tapped, it looks its list up again at that moment.
 */
package lists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/** Rows of user lists (user_lists_item): cover, name and number of records; a tap opens the list. */
class UserListsAdapter(private val onClick: (UserListsUi) -> Unit) :
    ListAdapter<UserListsUi, UserListsAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.requireViewById(R.id.list_cover)
        val name: TextView = view.requireViewById(R.id.list_name)
        val count: TextView = view.requireViewById(R.id.list_count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.user_lists_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val list = getItem(position)
        holder.name.text = list.name
        // The record count is both the plural selector and the format argument, so a count of 1
        // picks the singular form and shows "1".
        holder.count.text = holder.itemView.resources.getQuantityString(R.plurals.LISTS_ITEMS, list.items.size, list.items.size)
        GlideHelper.getInstance().loadInto(list.coverUrl, holder.cover, R.drawable.list_cover_placeholder)
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than captured at bind time, so a row moved
            // by a later diff still hands on its current list. NO_POSITION means the row is being
            // removed, and the tap is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onClick(getItem(pos))
        }
    }

    private object Diff : DiffUtil.ItemCallback<UserListsUi>() {
        /**
         * Rows match by list id, and rows whose contents are equal skip a rebind.
         */
        override fun areItemsTheSame(a: UserListsUi, b: UserListsUi) = a.id == b.id
        override fun areContentsTheSame(a: UserListsUi, b: UserListsUi) = a == b
    }
}
