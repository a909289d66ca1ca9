/*
 * Shows records, lists and followed authors in one RecyclerView, picking a layout and view holder
 * per item type and sizing carousel or full-width items from the screen width. Long-pressing an
 * item (when multi-select is on) starts a contextual action mode and a selection mode whose state
 * is shared between the adapter fields and the items' isSelected flags. Taps then toggle items,
 * keep selectedCount in step, and refresh the action-mode title and menu through
 * ActionModeCallback. Bound holders are tracked so that entering or leaving selection mode can
 * show or hide checkboxes without rebinding. onAttachedToRecyclerView must run before
 * enterSelectionMode, because it creates the callback and captures the activity.
 */
package recordlist

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding2.ItemAuthorBinding
import app.databinding2.ItemListBinding
import app.databinding2.ItemRecordBinding
import es.velvitro.paulchartres.R
import mapper.PatronMapper
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel
import org.koin.java.KoinJavaComponent.inject
import records.RecordType
import app.utils.AppUtils
import java.util.ConcurrentModificationException

/**
 * [ListAdapter] to display a list of records.
 *
 * @property mode Display mode [DisplayMode]
 */
class RecordsAdapter(private val mode: DisplayMode, fullWidth: Boolean, largeColumns: Boolean) :
    ListAdapter<RecordAdapterModel, RecyclerView.ViewHolder>(RecordDiffCallback),
    PaginationRecyclerView.PaginationListener {

    /**
     * Only gates the long-press path: when false, a long press goes to onItemLongClick instead of
     * starting selection mode.
     */
    var multiSelectEnabled: Boolean = false
    /**
     * Read by every bind to decide whether the checkbox is shown, so it must be set before
     * rebinding holders.
     */
    var inSelectionMode: Boolean = false
    /**
     * Drives the plural action-mode title and whether the first menu item is enabled; reset to
     * zero on entering and on leaving selection mode.
     */
    var selectedCount: Int = 0

    /** enum of the record adapter display modes */
    enum class DisplayMode {
        CAROUSEL, GRID
    }

    /**
     * Tablets start at 7 columns and phones at 4; largeColumns in init forces 7 on both.
     */
    private var columnCount = if (AppUtils.isTablet()) 7f else 4f //grid view column number
    /**
     * Stays 0 in GRID mode unless fullWidth is set, and binds treat 0 as "keep the layout's own
     * width".
     */
    private var itemWidth = 0f //width of each item
    private var actionModeCallback: ActionModeCallback? = null
    /**
     * Holders are replaced at index position when that index already exists, and otherwise
     * appended; toggleSelection reads this list to rebind a holder other than the one that was
     * tapped.
     */
    private val boundHolders = ArrayList<ViewHolder>() //list of bound viewholder
    /**
     * Resolved lazily through Koin on first access, which happens inside init when the item width
     * is computed.
     */
    val context : Context by inject(Context::class.java)

    init {
        if(largeColumns) columnCount = 7f

        if (mode == DisplayMode.CAROUSEL || fullWidth) {
            // Example: a 1080 screen width with 9 dp converting to 27 and 4 columns gives (1080 -
            // 108) / 4 = 243; adding 25% gives 303.75, which binds pass as 303.
            val baseWidth =
                (AppUtils.getScreenWidth(context) - (AppUtils.dpToPx(9f, context) * columnCount)) / columnCount
            //Adds 25% more width
            itemWidth = baseWidth + 25 * baseWidth / 100
        }
    }

    /**
     * Receives the item at the holder's current layoutPosition when it is tapped outside selection
     * mode.
     */
    var onItemClick: ((RecordAdapterModel) -> Unit)? = null
    var onItemLongClick: ((RecordAdapterModel) -> Unit)? = null
    /**
     * Fired only from the delete action, with every item whose isSelected flag is set.
     */
    var onSelectionChanged: ((List<RecordAdapterModel>) -> Unit)? = null
    /**
     * Forwards moves reported through onItemRangeMoved as (from, to) positions.
     */
    var onItemMovedListener: ((Int, Int) -> Unit)? = null
    /**
     * For records, a toggle clears every other selected item and clamps selectedCount to 0 or 1;
     * for authors, tapping a new item deselects the previously selected one.
     */
    var singleSelection: Boolean = false
    /**
     * -1 means nothing has been selected yet, so the author single-selection path skips the
     * deselect step.
     */
    var lastSelectedPosition:Int = -1   //to know which position was selected last

    /**
     * Passed straight to the record item view model on each bind, together with showBadges.
     */
    var showCheckboxes = false

    var showBadges = false

    val titlePluralRes = R.plurals.STRING_PLURAL_TITLE
    private val subtitle = ""
    /**
     * Left null when the RecyclerView's context is not an AppCompatActivity; then no action mode
     * starts and the title and close-icon updates do nothing.
     */
    private var activity: AppCompatActivity? = null

    /**
     * Computed fresh from currentList each time, so it reflects the isSelected flags rather than
     * selectedCount.
     */
    private fun notifySelectionChanged() {
        val selectedItems = currentList.filter { it.isSelected }
        onSelectionChanged?.invoke(selectedItems)
    }

    /**
     * Needs actionModeCallback from onAttachedToRecyclerView, or the non-null assertion throws.
     * The count is reset before the caller marks the pressed item, so the first selection brings
     * it to 1.
     */
    fun enterSelectionMode() {
        activity?.startSupportActionMode(actionModeCallback!!)
        selectedCount = 0
        inSelectionMode = true
        for (holder in boundHolders) {
            when (holder) {
                is RecordViewHolder -> {
                    holder.showCheckbox()
                }
                is AuthorViewHolder -> {
                    holder.showCheckbox()
                }
                else -> {}
            }
        }
    }

    /**
     * Clears the flags on the shared list items, hides the checkboxes on tracked holders without
     * rebinding, then ends the action mode.
     */
    fun exitSelectionMode() {
        currentList.map { it.isSelected = false }
        for (holder in boundHolders) {
            when (holder) {
                is RecordViewHolder -> {
                    holder.hideCheckbox()
                }
                is AuthorViewHolder -> {
                    holder.hideCheckbox()
                }
                else -> {}
            }
        }
        inSelectionMode = false
        selectedCount = 0
        actionModeCallback?.finishActionMode()
    }

    /**
     * Example: with items 1 and 3 of five selected, the indexes map to [-1, 1, -1, 3, -1] and the
     * filter leaves [1, 3].
     */
    fun getSelectedPositions() = currentList
        .mapIndexed { index, record -> if (record.isSelected) index else -1 }
        .filter { it >= 0 }

    /**
     * The callback is created here rather than at construction so that it exists only once the
     * adapter is attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        actionModeCallback = ActionModeCallback()
        if (recyclerView.context is AppCompatActivity)
            activity = recyclerView.context as AppCompatActivity
    }

    /**
     * A null list is ignored rather than clearing the adapter. Copying into a new ArrayList hands
     * ListAdapter a different list instance on every call, so it diffs the new list instead of
     * ignoring a resubmitted one.
     */
    override fun submitList(list: List<RecordAdapterModel>?) {
        list?.let {
            try {
                super.submitList(ArrayList(it))
            } catch (ex: ConcurrentModificationException) {
                // The update is skipped when the list is modified while it is being submitted
            }
        }
    }

    /**
     * Part of PaginationRecyclerView.PaginationListener; the adapter itself does not reorder
     * currentList here.
     */
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int) {
          onItemMovedListener?.invoke(fromPosition, toPosition)
    }

    /**
     * Returns layout resource ids as view types, so onCreateViewHolder can inflate the view type
     * directly; any type other than LISTS or AUTHORS is shown as a record.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            RecordType.LISTS -> R.layout.item_list_adapter
            RecordType.AUTHORS -> R.layout.item_followed_author_result
            else -> R.layout.item_record_adapter
        }
    }

    /**
     * Author items get no margin adjustment and no width, unlike records and lists.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is RecordViewHolder -> {
                applyItemMargins(position, holder)
                holder.bind(getItem(position), itemWidth.toInt())
            }
            is ListViewHolder -> {
                applyItemMargins(position, holder)
                holder.bind(getItem(position), itemWidth.toInt())
            }
            is AuthorViewHolder -> {
                holder.bind(getItem(position))
            }
        }
        // Lets enterSelectionMode and exitSelectionMode reach holders that are already on screen.
        if (boundHolders.size > position) boundHolders[position] = holder
        else boundHolders.add(holder)
    }

    /**
     * Only the three ids returned by getItemViewType are accepted; any other id throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_record_adapter -> RecordViewHolder(inflater.inflate(viewType, parent, false))
            R.layout.item_list_adapter -> ListViewHolder(inflater.inflate(viewType, parent, false))
            R.layout.item_followed_author_result -> AuthorViewHolder(
                inflater.inflate(
                    viewType,
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException("Unsupported layout")
        }
    }

    /**
     * In a carousel only the first item gets a start margin (4) and only the last gets an end
     * margin (14); all others are reset to 0 because recycled views keep their old params. Grid
     * items always get a top margin of 18.
     */
    private fun applyItemMargins(i: Int, holder: ViewHolder) {
        if(mode == DisplayMode.CAROUSEL){
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            params.marginStart = if (i == 0) AppUtils.dpToPixels( 4) else 0
            params.marginEnd = if (i == itemCount - 1) AppUtils.dpToPixels(14) else 0
        } else {
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin = AppUtils.dpToPixels(18)
        }
    }

    /**
     * Links the toolbar action mode to the adapter's selection state: creating it inflates the
     * delete menu, preparing it refreshes the title and icon, and destroying it leaves selection
     * mode.
     */
    private inner class ActionModeCallback : ActionMode.Callback{
        private var menu: Menu? = null
        private var actionMode: ActionMode? = null

        /**
         * The first menu item, the delete action, is disabled and dimmed while nothing is
         * selected, and fully opaque otherwise.
         */
        private fun updateMenuItems() {
            val menuItem = menu?.getItem(0)
            menuItem?.isEnabled = selectedCount > 0
            val menuIcon = menu?.getItem(0)?.icon

            menuIcon?.alpha = if (selectedCount == 0) 0x3D else 0xFF
        }

        /**
         * Swaps in the adapter's own close drawable on the action mode's close button found in the
         * activity view tree; the cast assumes that view exists and is an AppCompatImageView.
         */
        private fun resetCloseIcon(adapter: RecordsAdapter) {
            val mode = adapter.activity
            if (mode != null) {
                val closeIcon = ContextCompat.getDrawable(mode, R.drawable.i_close_24)
                val closeIconView = mode.findViewById<View>(zendesk.chat.R.id.action_mode_close_button) as AppCompatImageView
                closeIconView.setImageDrawable(closeIcon)
            }
        }

        /**
         * selectedCount serves both as the plural quantity and as the format argument, so 3
         * selects the plural form for 3 and fills in "3".
         */
        private fun updateTitle() {
            val mode = this@RecordsAdapter.activity
            if (mode != null) {
                this.actionMode?.title = mode.resources.getQuantityString(
                    titlePluralRes,
                    this@RecordsAdapter.selectedCount,
                    this@RecordsAdapter.selectedCount
                )
            }
        }

        /**
         * Returning false reports the click as not handled; delete only publishes the current
         * selection to onSelectionChanged.
         */
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            if (item?.itemId == R.id.action_delete) notifySelectionChanged()
            return false
        }

        /**
         * Runs when the user closes the bar, so selection state and checkboxes are cleared from
         * this side as well.
         */
        override fun onDestroyActionMode(mode: ActionMode?) {
            exitSelectionMode()
            finishActionMode()
        }
        /**
         * Returning false tells the framework the menu was not changed here.
         */
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            refresh()
            scheduleCloseIconReset()
            return false
        }
        /**
         * Keeps the mode and menu so that refresh and finishActionMode can update them later.
         */
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.toolbar_delete_title_list_cab, menu)
            actionMode = mode
            this.menu = menu
            return true
        }

        fun refresh() {
            updateTitle()
            updateMenuItems()
        }

        private fun scheduleCloseIconReset() {
            // Posted 100 ms later on the calling thread's Looper instead of run at once, so it
            // runs after this callback returns; the assertion throws on a thread without a Looper.
            Handler(Looper.myLooper()!!).postDelayed({ resetCloseIcon(this@RecordsAdapter) }, 100)
        }

        fun finishActionMode() {
            actionMode?.finish()
        }
    }

    /**
     * View holder for list items.
     *
     * @property binding Layout item_list_adapter binding
     */
    inner class ListViewHolder(view: View) : ViewHolder(view) {
        /**
         * Bound once per holder and reused on every rebind.
         */
        val binding = ItemListBinding.bind(view)

        /**
         * Resizes the thumbnail and the three covers.
         */
        private fun resizeViews(width: Float) {

            binding.thumbnail.setWidth(width.toInt())

            // Keep original aspect ratio
            val relWidth = (98 * (width / 114)).toInt()
            // The covers keep a 98:114 ratio to the thumbnail; for a 303 width, 98 * (303 / 114) ≈
            // 260.5, truncated to 260.
            binding.cover1.setWidth(relWidth)
            binding.cover2.setWidth(relWidth)
            binding.cover3.setWidth(relWidth)
        }

        /**
         * A width of 0, the default, leaves the thumbnail and covers at their layout sizes.
         */
        fun bind(item: RecordAdapterModel, width: Int = 0) {
            binding.title.text = item.title

            binding.thumbnail.contentDescription = item.title
            binding.cover1.contentDescription = item.title

            //If a width was passed, resize the views
            //Otherwise, leave them alone (xml values)
            if (width > 0) resizeViews(width.toFloat())

            // The three cover images come from the item at layoutPosition, not from the item
            // argument, and each falls back to the same placeholder drawable.
            GlideHelper.getInstance().loadInto(
                getItem(layoutPosition).primaryImageUrl,
                binding.cover1,
                R.drawable.acsm_thumbnail
            )

            GlideHelper.getInstance().loadInto(
                getItem(layoutPosition).secondaryImageUrl,
                binding.cover2,
                R.drawable.acsm_thumbnail
            )

            GlideHelper.getInstance().loadInto(
                getItem(layoutPosition).tertiaryImageUrl,
                binding.cover3,
                R.drawable.acsm_thumbnail
            )

            // List items have no long press or selection handling; a tap always goes to
            // onItemClick.
            binding.root.setOnClickListener {
                handleClick(this@RecordsAdapter, this, it)
            }
        }

        private fun handleClick(adapter: RecordsAdapter, holder: ListViewHolder, view: View) {
            adapter.onItemClick?.invoke(adapter.getItem(holder.layoutPosition))
        }
    }

    /**
     * View holder for followed author items.
     *
     * @property binding Layout item_followed_author_result binding
     * @property viewModel ItemFollowedAuthorViewModel view model
     */
    inner class AuthorViewHolder(view: View) : ViewHolder(view) {
        /**
         * Listeners are set once in init, and every handler looks the item up by layoutPosition at
         * click time, so it follows the holder's current position.
         */
        var binding = ItemAuthorBinding.bind(view)
        private val viewModel = ItemFollowedAuthorViewModel()

        init {
            binding.checkbox.setupCheckbox()

            binding.root.setOnLongClickListener {
                handleLongClick(this@RecordsAdapter, this, it)
            }

            binding.root.setOnClickListener {
                handleClick(this@RecordsAdapter, this, it)
            }
        }

        /**
         * Always consumes the long press. When selection starts, the pressed item is flagged and
         * rebound so its checkbox appears checked, then becomes lastSelectedPosition with a count
         * of 1.
         */
        private fun handleLongClick(adapter: RecordsAdapter, holder: AuthorViewHolder, view: View): Boolean {
            if (adapter.multiSelectEnabled && !adapter.inSelectionMode) {
                adapter.enterSelectionMode() //Creates contextual action bar
                adapter.getItem(holder.layoutPosition).isSelected = //pressed at position has been selected
                !adapter.getItem(holder.layoutPosition).isSelected

                holder.bind(adapter.getItem(holder.layoutPosition))
                adapter.lastSelectedPosition = holder.layoutPosition //sets which position was last selected
                adapter.selectedCount++ //adds one to selected count
                adapter.actionModeCallback?.refresh() //updated action mode icon and name
            } else {
                adapter.onItemLongClick?.invoke(adapter.getItem(holder.layoutPosition))
            }
            return true
        }

        /**
         * In single selection, tapping the item that is already last selected does nothing; a
         * different item first clears the previous one through its tracked holder, then selects
         * the tapped one.
         */
        private fun handleClick(adapter: RecordsAdapter, holder: AuthorViewHolder, view: View) {
            if (adapter.inSelectionMode) {
                if (adapter.singleSelection) {
                    if (adapter.lastSelectedPosition != holder.layoutPosition) {
                        if (adapter.lastSelectedPosition >= 0) {
                            holder.toggleSelection(adapter.lastSelectedPosition, true) // deselect last item selected
                        }
                        holder.toggleSelection(holder.layoutPosition)   // select current item
                        adapter.lastSelectedPosition = holder.layoutPosition
                    }
                } else {
                    holder.toggleSelection(holder.layoutPosition)
                }
            } else {
                adapter.onItemClick?.invoke(adapter.getItem(holder.layoutPosition))
            }
        }

        /**
         * The tag holds the model for code that reads it from the view; the view model also gets
         * the current layoutPosition.
         */
        fun bind(item: RecordAdapterModel) {
            itemView.tag = item
            binding.viewModel = viewModel
            viewModel.bind(PatronMapper.toRecordModel(item), layoutPosition)

            // Both branches set the checkbox explicitly, because recycled holders keep state from
            // their previous item.
            if (inSelectionMode) {
                binding.checkbox.visibility = View.VISIBLE

                if (item.isSelected) binding.checkbox.checkCheckbox()
                else binding.checkbox.uncheckCheckbox()
            } else {
                binding.checkbox.uncheckCheckbox()
                binding.checkbox.visibility = View.GONE
            }

        }

        fun hideCheckbox() {
            binding.checkbox.uncheckCheckbox()
            binding.checkbox.visibility = View.GONE
        }

        /**
         * Flips the flag at position and rebinds. With holderBound true, the holder tracked for
         * that position is rebound, whichever holder type it is; otherwise this holder is rebound
         * with that item.
         */
        fun toggleSelection(position: Int, holderBound: Boolean? = false) {
            getItem(position).isSelected = !getItem(position).isSelected
            if (holderBound == true && boundHolders[position] is RecordViewHolder ) {
                (boundHolders[position] as RecordViewHolder).bind(getItem(position), itemWidth.toInt())
            } else if (holderBound == true && boundHolders[position] is AuthorViewHolder) {
                (boundHolders[position] as AuthorViewHolder).bind(getItem(position))
            } else {
                bind(getItem(position))
            }
            // Adds or removes one depending on the new flag, with no clamp for single selection.
            selectedCount = if (getItem(position).isSelected) selectedCount + 1
                            else selectedCount - 1

            actionModeCallback?.refresh()
        }

        fun showCheckbox() {
            binding.checkbox.visibility = View.VISIBLE
        }
    }

    /**
     * View holder for record items.
     *
     * @property binding Layout item_record_adapter binding
     * @property viewModel ItemRecordListViewModel view model
     */
    inner class RecordViewHolder(view: View) : ViewHolder(view) {
        val binding = ItemRecordBinding.bind(view)
        private val viewModel = ItemRecordListViewModel()

        init {
            binding.checkbox.setupCheckbox()
            //Sets long slick listener for the card
            binding.root.setOnLongClickListener{
                handleLongClick(this@RecordsAdapter, this, it)
            }

            //Sets on click for the card
            binding.root.setOnClickListener{
                handleClick(this@RecordsAdapter, this, it)
            }
        }

        /**
         * Same flow as the author long press, except the rebind passes the adapter's itemWidth so
         * the thumbnail keeps its size.
         */
        private fun handleLongClick(adapter: RecordsAdapter, holder: RecordViewHolder, view: View) : Boolean{
            if (adapter.multiSelectEnabled && !adapter.inSelectionMode) {
                adapter.enterSelectionMode() //Creates contextual action bar
                adapter.getItem(holder.layoutPosition).isSelected = //pressed at position has been selected
                !adapter.getItem(holder.layoutPosition).isSelected

                holder.bind(adapter.getItem(holder.layoutPosition), adapter.itemWidth.toInt())
                adapter.lastSelectedPosition = holder.layoutPosition //sets which position was last selected
                adapter.selectedCount++ //adds one to selected count
                adapter.actionModeCallback?.refresh() //updated action mode icon and name
            }
            else{
                adapter.onItemLongClick?.invoke(adapter.getItem(holder.layoutPosition))
            }
            return true
        }

        /**
         * Outside selection mode a tap opens the item. Inside it, the tapped item's selection is
         * toggled and it becomes lastSelectedPosition.
         */
        private fun handleClick(adapter: RecordsAdapter, holder: RecordViewHolder, view: View){
            if(adapter.inSelectionMode) {
                if(adapter.lastSelectedPosition == holder.layoutPosition){
                    holder.toggleSelection(holder.layoutPosition)
                }
                else if (adapter.lastSelectedPosition >= 0 && adapter.lastSelectedPosition == holder.layoutPosition) {
                    holder.toggleSelection(adapter.lastSelectedPosition, true) // deselect last item selected
                }
                else {
                    holder.toggleSelection(holder.layoutPosition)
                }
                adapter.lastSelectedPosition = holder.layoutPosition //sets which position was last selected
            }
            else{
                adapter.onItemClick?.invoke(adapter.getItem(holder.layoutPosition))
            }
        }

        /**
         * The width is applied only when positive; the thumbnail loads primaryImageUrl with a
         * placeholder, and the title doubles as its content description.
         */
        fun bind (item: RecordAdapterModel, width: Int){
            itemView.tag = item
            binding.viewModel = viewModel
            viewModel.bind(PatronMapper.toRecordModel(item), showCheckboxes, showBadges)

            if (width > 0) binding.thumbnail.setWidth(width)

            GlideHelper.getInstance().loadInto(
                item.primaryImageUrl,
                binding.thumbnail,
                R.drawable.acsm_thumbnail
            )

            binding.thumbnail.contentDescription = item.title

            // Set in both branches so recycled holders never show the previous item's checkbox
            // state.
            if (inSelectionMode) {
                binding.checkbox.visibility = View.VISIBLE

                if (item.isSelected) binding.checkbox.checkCheckbox()
                else binding.checkbox.uncheckCheckbox()
            } else {
                binding.checkbox.uncheckCheckbox()
                binding.checkbox.visibility = View.GONE
            }
        }

        fun hideCheckbox() {
            binding.checkbox.uncheckCheckbox()
            binding.checkbox.visibility = View.GONE
        }

        /**
         * Selection flags live on the shared list items, so other rows are cleared by their flags
         * and notifyItemChanged rather than through their holders.
         */
        fun toggleSelection(position: Int, holderBound: Boolean? = false) {
            if(singleSelection) currentList.forEachIndexed { index, item ->
                if(index != position && item.isSelected){
                    item.isSelected = false
                    notifyItemChanged(index)
                }
            }
            getItem(position).isSelected = !getItem(position).isSelected
            if (holderBound == true && boundHolders[position] is RecordViewHolder ) {
                (boundHolders[position] as RecordViewHolder).bind(getItem(position), itemWidth.toInt())
            } else {
                bind(getItem(position),itemWidth.toInt())
            }
            // Example: in single selection the count becomes 1 after selecting and 0 after
            // deselecting; with multi-select, selecting a fourth item moves 3 to 4.
            selectedCount = if (singleSelection)
                if (getItem(position).isSelected) 1 else 0
            else if (getItem(position).isSelected) selectedCount + 1 else selectedCount - 1

            actionModeCallback?.refresh()
        }

        fun showCheckbox() {
            binding.checkbox.visibility = View.VISIBLE
        }
    }
}
