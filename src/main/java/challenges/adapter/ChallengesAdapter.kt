/*
 * Shows challenges in a RecyclerView, optionally preceded by one header row holding an
 * add-challenge button, and draws every row with either a compact row layout or a card layout
 * fixed by the mode given at construction. While showAddChallenge is true, each adapter position
 * is one more than its index in items, and the count, view type, bind, insert, remove and click
 * code all apply that same offset. Taps reach callers through onItemClick and onAddChallengeClick,
 * and row moves from the pagination listener go to rowMovedListener. Each row holder keeps one
 * view model and rebinds it for each challenge it shows.
 */
package challenges.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ChallengeCardBinding
import app.databinding2.ChallengeHeaderBinding
import app.databinding2.ChallengeRowBinding
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi
import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel
import utils.DeviceUtils

class ChallengesAdapter(val typeView: ItemMode) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PaginationRecyclerView.PaginationListener {
    enum class ViewType { HEADER, ROW }
    enum class ItemMode { ITEM_MODE_CARD_VIEW, ITEM_MODE_NORMAL }

    /**
     * Holds only challenges, never the header, so an item's adapter position is its index plus one
     * while the header is shown.
     */
    val items = ArrayList<ChallengeUi>()
    /**
     * This flag is read on every count, type and bind call, so changing it shifts all positions,
     * and nothing here calls notify when it changes.
     */
    var showAddChallenge = false
    var onItemClick: ((ChallengeUi) -> Unit)? = null
    var rowMovedListener: ((Int, Int) -> Unit)? = null
    var onAddChallengeClick: () -> Unit = {}

    fun addItems(items: List<ChallengeUi>) {
        // New items begin right after the current last row, e.g. with the header shown and 3
        // items, the inserted range starts at adapter position 4.
        val start = this.items.size + if (showAddChallenge) 1 else 0
        this.items.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun removeItem(item: ChallengeUi) {
        val position = items.indexOf(item)
        items.remove(item)
        // The index is taken before removal and then shifted past the header, so the notified
        // position is the item's old adapter position.
        notifyItemRemoved(position + if (showAddChallenge) 1 else 0)
    }

    fun replaceItems(items: List<ChallengeUi>) {
        this.items.clear()
        this.items.addAll(items)
        // The whole list is swapped out, so every row is refreshed instead of notifying ranges.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ViewType.HEADER.ordinal -> HeaderViewHolder(ChallengeHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> {
                // The holder class depends on typeView, not on the position, so all rows in one
                // adapter use the same layout.
                if(typeView == ItemMode.ITEM_MODE_NORMAL) NormalViewHolder(ChallengeRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                else CardViewHolder(ChallengeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }

    /**
     * Enum ordinals serve as the integer view types; only position 0, and only with the header
     * shown, is HEADER.
     */
    override fun getItemViewType(position: Int) =
        if (showAddChallenge && position == 0) ViewType.HEADER.ordinal
        else ViewType.ROW.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val offset = if(showAddChallenge) 1 else 0
        // The header has no data to bind; its button listener is set once when its holder is
        // created.
        if (offset == 1 && position == 0) return
        // This cast matches the holder created for the same typeView; e.g. position 2 with the
        // header shown binds items[1].
        if(typeView == ItemMode.ITEM_MODE_NORMAL) (holder as NormalViewHolder).bind(items[position - offset])
        else (holder as CardViewHolder).bind(items[position - offset])
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // The listener gets toPosition as its first argument and fromPosition as its second.
        rowMovedListener?.invoke(toPosition, fromPosition)
    }

    override fun getItemCount() = items.size + if (showAddChallenge) 1 else 0

    /**
     * The click lambda calls onAddChallengeClick at click time, so assigning a new callback later
     * still takes effect.
     */
    inner class HeaderViewHolder(private val binding: ChallengeHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.addChallengeButton.setOnClickListener {
                onAddChallengeClick()
            }
        }
    }

    // Maps an adapter position to an index in items, skipping the add-challenge header when shown
    fun getRealAdapterPosition(position: Int) = position - if (showAddChallenge) 1 else 0

    inner class NormalViewHolder(private val binding: ChallengeRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Created once per holder with the tablet flag from its context and reused for every
         * challenge the holder binds.
         */
        private val viewModel = ItemActiveChallengeViewModel(DeviceUtils.isTablet((binding.root.context)), typeView)
        /**
         * The item is looked up at click time; a position outside items, such as one from an
         * unbound holder, makes getOrNull return null and no callback runs.
         */
        init { binding.rowContainer.setOnClickListener { items.getOrNull(getRealAdapterPosition(adapterPosition))?.let { onItemClick?.invoke(it) } } }
        fun bind(challenge: ChallengeUi) {
            viewModel.bind(challenge)
            binding.setViewModel(viewModel)
        }
    }

    /**
     * Matches NormalViewHolder but uses the card layout and listens on cardContainer.
     */
    inner class CardViewHolder(private val binding: ChallengeCardBinding) : RecyclerView.ViewHolder(binding.root) {
        private val viewModel = ItemActiveChallengeViewModel(DeviceUtils.isTablet((binding.root.context)), typeView)
        init { binding.cardContainer.setOnClickListener { items.getOrNull(getRealAdapterPosition(adapterPosition))?.let { onItemClick?.invoke(it) } } }
        fun bind(challenge: ChallengeUi) {
            viewModel.bind(challenge)
            binding.setViewModel(viewModel)
        }
    }
}
