/*
 * Keeps the challenge rows in its own list and binds each row to an ItemActiveChallengeViewModel
 * held by its holder, in normal item mode. addItems appends a page and reports only the inserted
 * range, while replaceItems swaps the whole list. When PaginationRecyclerView calls onLoadRange,
 * the adapter calls onLoadMore without the positions, so the caller keeps track of which page
 * comes next.
 */
package challenges.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ChallengeRowBinding
import utils.DeviceUtils
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi
import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel

/** The finished challenges as rows; when the list reaches its end it asks for more (onLoadMore). */
class HistoryChallengesAdapter(private val onLoadMore: () -> Unit) :
    RecyclerView.Adapter<HistoryChallengesAdapter.RowViewHolder>(), PaginationRecyclerView.PaginationListener {

    val items = ArrayList<ChallengeUi>()

    fun addItems(items: List<ChallengeUi>) {
        // start is read before the append, so with 10 rows and 5 new ones the range reported is
        // positions 10 to 14.
        val start = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun replaceItems(items: List<ChallengeUi>) {
        this.items.clear()
        this.items.addAll(items)
        // The whole list is redrawn, since the old and new rows may share nothing.
        notifyDataSetChanged()
    }

    override fun onLoadRange(startPosition: Int, itemCount: Int) = onLoadMore()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowViewHolder(ChallengeRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) = holder.bind(items[position])

    class RowViewHolder(private val binding: ChallengeRowBinding) : RecyclerView.ViewHolder(binding.root) {
        // Each holder creates one view model, checking for a tablet only then, and reuses it on
        // every rebind as the holder is recycled.
        private val viewModel = ItemActiveChallengeViewModel(
            DeviceUtils.isTablet(binding.root.context), ChallengesAdapter.ItemMode.ITEM_MODE_NORMAL
        )

        fun bind(challenge: ChallengeUi) {
            viewModel.bind(challenge)
            // The view model is set after bind so the binding reads the new challenge's values.
            binding.setViewModel(viewModel)
        }
    }
}
