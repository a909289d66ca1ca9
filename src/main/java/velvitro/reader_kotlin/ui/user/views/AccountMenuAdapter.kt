/*
 * Binds profile menu items to TextView rows, using each item's type ordinal as its view type so
 * separators and entries get different layouts. Items are replaced as a whole through setItems,
 * and a tap passes the item's id to the handler set with setOnClick.
 */
package velvitro.reader_kotlin.ui.user.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import zg.ProfileMenuItem
import zg.ProfileMenuType

/** The account's menu: its items with their icons, and the app's separators between groups. */
class AccountMenuAdapter : RecyclerView.Adapter<AccountMenuAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items: List<ProfileMenuItem> = emptyList()
    private var onClick: (Int) -> Unit = {}

    fun setItems(items: List<ProfileMenuItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnClick(onClick: (Int) -> Unit) {
        this.onClick = onClick
    }

    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Only ProfileMenuTheme items use the separator layout; every other type shares the menu
        // layout. Both layouts must have a TextView root, or the cast throws.
        val layout = if (viewType == ProfileMenuType.ProfileMenuTheme.ordinal) R.layout.item_account_separator else R.layout.item_account_menu
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Separators get no text, no icon and no click handler.
        if (item.type == ProfileMenuType.ProfileMenuTheme) return
        holder.text.setText(item.title)
        holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
        // onClick is read when the tap happens, so a handler set after binding still applies.
        holder.text.setOnClickListener { onClick(item.id) }
    }

    override fun getItemCount() = items.size
}
