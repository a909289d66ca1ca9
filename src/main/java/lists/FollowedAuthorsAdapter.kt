/*
 * Binds FollowedAuthor entries from the list submitted to this ListAdapter, which compares each
 * new list with the old one through Diff. Rows are matched by author name and redrawn only when
 * the whole entry differs. For example, a new count for the same name updates that row in place
 * instead of removing and inserting it.
 */
package lists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import hg.FollowedAuthor

/** The row of followed authors (item_followed_author): name and number of titles; a tap searches them. */
class FollowedAuthorsAdapter(private val onClick: (FollowedAuthor) -> Unit) :
    ListAdapter<FollowedAuthor, FollowedAuthorsAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.author_name)
        val count: TextView = view.requireViewById(R.id.author_count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_followed_author, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val author = getItem(position)
        holder.name.text = author.name
        // The count selects the plural form and is also passed as the format argument that fills
        // in the number.
        holder.count.text = holder.itemView.resources.getQuantityString(R.plurals.LISTS_ITEMS, author.count, author.count)
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so it follows moves made by later diffs;
            // NO_POSITION, given while the row is being removed, is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onClick(getItem(pos))
        }
    }

    private object Diff : DiffUtil.ItemCallback<FollowedAuthor>() {
        /**
         * Identity rests on the name alone, so a changed count keeps the same row.
         */
        override fun areItemsTheSame(a: FollowedAuthor, b: FollowedAuthor) = a.name == b.name
        override fun areContentsTheSame(a: FollowedAuthor, b: FollowedAuthor) = a == b
    }
}
