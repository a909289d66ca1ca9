/*
 * Binds reminder rows and runs a multi-select mode over them. A tap opens the reminder, or toggles
 * its selection while an action mode is running. A long press starts the action mode through the
 * activity given to setActivity, held weakly, and selects the row. Selection is kept as reminder
 * ids; it is trimmed to the present ids whenever the list is replaced and cleared when the action
 * mode ends. The owner hears only the three callbacks: open, enabled changed and delete.
 */
package velvitro.reader_kotlin.ui.reminder.views

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LayoutSettingsReminderRowBinding
import es.velvitro.paulchartres.R
import reminders.ReminderItem
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderItemState
import java.lang.ref.WeakReference

/**
 * The rows of the reading reminders, each with its switch. A tap opens the reminder; a long
 * press starts selecting reminders in an action mode of the activity, whose delete item hands on
 * the selected ones.
 */
class ReminderAdapter(
    private val onOpen: (ReminderItem) -> Unit,
    private val onEnabledChanged: (ReminderItem, Boolean) -> Unit,
    private val onDelete: (List<ReminderItem>) -> Unit,
) : RecyclerView.Adapter<ReminderAdapter.ViewHolder>() {

    private var items: List<ReminderItem> = emptyList()
    /**
     * Holds ids rather than positions, so the selection survives setItems replacing or reordering
     * the list.
     */
    private val selected = mutableSetOf<Int>()
    /**
     * Held weakly because ReminderViewModel holds this adapter. Until setActivity is called, get()
     * returns null and a long press starts no mode.
     */
    private var activity = WeakReference<AppCompatActivity>(null)
    /**
     * Non-null exactly while selection mode is on; onDestroyActionMode sets it back to null.
     */
    private var actionMode: ActionMode? = null

    class ViewHolder(val binding: LayoutSettingsReminderRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder keeps one ReminderItemState, rebound with every item it shows.
         */
        val state = ReminderItemState()
    }

    fun setActivity(activity: AppCompatActivity) {
        this.activity = WeakReference(activity)
    }

    fun setItems(reminders: List<ReminderItem>) {
        items = reminders
        // Drops the ids of reminders no longer listed; for example, after reminders 3 and 5 are
        // deleted, a selection of {3, 5, 7} becomes {7}.
        selected.retainAll(reminders.map { it.id }.toSet())
        notifyDataSetChanged()
    }

    fun finishSelection() {
        // Ending the action mode triggers onDestroyActionMode, which clears the selection and
        // redraws.
        actionMode?.finish()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutSettingsReminderRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.state.bind(item)
        // The old listener is removed before the binding sets the switch. Otherwise setting the
        // checked state from the item would call onEnabledChanged for the previously bound
        // reminder.
        holder.binding.enabledSwitch.setOnCheckedChangeListener(null)
        holder.binding.setState(holder.state)
        holder.binding.executePendingBindings()
        // The selected flag comes from the id set on every bind, so a recycled row never keeps
        // another reminder's highlight.
        holder.binding.root.isSelected = item.id in selected
        holder.binding.enabledSwitch.setOnCheckedChangeListener { _, checked -> onEnabledChanged(item, checked) }
        holder.binding.root.setOnClickListener {
            if (actionMode != null) toggle(item) else onOpen(item)
        }
        holder.binding.root.setOnLongClickListener {
            // If the activity is gone or startSupportActionMode returns null, nothing is selected
            // and the long press is not consumed.
            if (actionMode == null) actionMode = activity.get()?.startSupportActionMode(actionModeCallback)
            if (actionMode != null) toggle(item)
            actionMode != null
        }
    }

    private fun toggle(item: ReminderItem) {
        // remove returns false when the id was not selected, so this one line toggles: a selected
        // id leaves the set and any other id joins it.
        if (!selected.remove(item.id)) selected.add(item.id)
        // The title shows the count of selected reminders, for example "2" after two rows are
        // picked.
        actionMode?.title = selected.size.toString()
        // Redraws only the toggled row, found by its position in the current list.
        notifyItemChanged(items.indexOf(item))
    }

    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.toolbar_delete_title_list_cab, menu)
            return true
        }

        // Nothing changes the menu after it is created, so false reports that no update was made.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // Built from the current list, so only listed reminders are passed on, and in list
            // order.
            val chosen = items.filter { it.id in selected }
            // An empty selection does nothing and the mode stays open. After a confirmed delete,
            // ReminderViewModel.deleteItems calls finishSelection.
            if (item.itemId == R.id.action_delete && chosen.isNotEmpty()) onDelete(chosen)
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Runs however the mode ends, including finishSelection, so the selection is cleared
            // along with it.
            actionMode = null
            selected.clear()
            notifyDataSetChanged()
        }
    }
}
