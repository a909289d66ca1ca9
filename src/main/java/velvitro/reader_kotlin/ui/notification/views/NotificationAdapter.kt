/*
 * Shows the inbox rows and keeps a selection-mode flag. Each row is bound through its own
 * NotificationItemBinder. The selection is stored on the UiNotification objects themselves, so
 * getSelected and the counts passed to onSelectionChanged are read from items. setSelectionMode,
 * setAllSelected and row taps change those flags, redraw the rows and then call the listeners.
 */
package velvitro.reader_kotlin.ui.notification.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemNotificationBinding
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemBinder

/**
 * The rows of the inbox. A tap opens the notification, or, in selection mode, selects it or
 * leaves it; the listeners hear of each change of the selection and of the mode.
 */
class NotificationAdapter(
    private val onOpen: (UiNotification) -> Unit,
    private val onSelectionChanged: (selected: Int, total: Int) -> Unit,
    private val onSelectionModeChanged: (Boolean) -> Unit,
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    /**
     * setItems replaces the whole list and redraws every row, with no diffing.
     */
    private var items: List<UiNotification> = emptyList()
    var isSelectionMode = false
        private set

    class ViewHolder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root) {
        val binder = NotificationItemBinder()
    }

    fun setItems(notifications: List<UiNotification>) {
        items = notifications
        notifyDataSetChanged()
    }

    fun getSelected(): List<UiNotification> = items.filter { it.isSelected }

    /** Entering or leaving selection mode starts with nothing selected. */
    fun setSelectionMode(enabled: Boolean) {
        // Asking for the current mode does nothing and does not call the listener. This stops the
        // loop when the view model's onDestroyActionMode turns selection mode off.
        if (enabled == isSelectionMode) return
        isSelectionMode = enabled
        items.forEach { it.isSelected = false }
        notifyDataSetChanged()
        onSelectionModeChanged(enabled)
    }

    fun setAllSelected(selected: Boolean) {
        items.forEach { it.isSelected = selected }
        notifyDataSetChanged()
        onSelectionChanged(getSelected().size, items.size)
    }

    /** Shows that the notification was read. */
    fun markRead(notification: UiNotification) {
        notification.unread = false
        // This redraws only this notification's row, found by its position in items.
        notifyItemChanged(items.indexOf(notification))
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binder.bind(item)
        holder.binding.setBinder(holder.binder)
        // The selection view is set from the item on every bind, so a recycled row does not keep
        // the previous item's state.
        holder.binding.selectionView.isSelected = item.isSelected
        holder.binding.executePendingBindings()
        // The listener captures this row's item. In selection mode a tap toggles its selection and
        // reports the totals, for example 2 of 5. Otherwise the tap opens the notification.
        holder.binding.root.setOnClickListener {
            if (isSelectionMode) {
                item.isSelected = !item.isSelected
                notifyItemChanged(holder.bindingAdapterPosition)
                onSelectionChanged(getSelected().size, items.size)
            } else {
                onOpen(item)
            }
        }
    }
}
