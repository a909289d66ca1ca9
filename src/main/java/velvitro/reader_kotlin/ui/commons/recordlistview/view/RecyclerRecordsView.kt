package velvitro.reader_kotlin.ui.commons.recordlistview.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import recordlist.RecordsAdapter
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/**
 * A horizontal carousel of records (or lists, or authors); a tap on an item is reported. Lists that
 * page ask for the next PAGE_SIZE items from the item count on when their last item comes into
 * view; in selection mode the delete action reports the selected ids or positions.
 */
class RecyclerRecordsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val recordsAdapter = RecordsAdapter(RecordsAdapter.DisplayMode.CAROUSEL, false, false)

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = recordsAdapter
    }

    fun setRecordItems(items: List<RecordAdapterModel>) {
        recordsAdapter.submitList(items)
    }

    fun setOnItemClickResource(onClick: (RecordAdapterModel) -> Unit) {
        recordsAdapter.onItemClick = onClick
    }

    fun setLoadNextPage(loadRange: (Int, Int) -> Unit) {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val count = recordsAdapter.itemCount
                val last = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (count > 0 && last == count - 1 && count >= (page + 1) * PaginationRecyclerView.PAGE_SIZE) {
                    page++
                    loadRange(count, PaginationRecyclerView.PAGE_SIZE)
                }
            }
        })
    }

    private var page = PaginationRecyclerView.FIRST_PAGE

    fun clearRecords() {
        page = PaginationRecyclerView.FIRST_PAGE
        recordsAdapter.submitList(emptyList())
    }

    fun isSelectionActive() = recordsAdapter.inSelectionMode

    fun enterSelectionMode() = recordsAdapter.enterSelectionMode()

    fun exitSelectionMode() = recordsAdapter.exitSelectionMode()

    fun setOnClickRemoveSelected(onRemove: (List<String>) -> Unit) {
        recordsAdapter.onSelectionChanged = { selected -> onRemove(selected.map { it.id }) }
    }

    fun setOnClickRemoveResources(onRemove: (List<Int>) -> Unit) {
        recordsAdapter.onSelectionChanged = { onRemove(recordsAdapter.getSelectedPositions()) }
    }
}
