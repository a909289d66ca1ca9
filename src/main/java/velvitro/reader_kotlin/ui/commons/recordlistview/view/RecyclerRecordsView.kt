package velvitro.reader_kotlin.ui.commons.recordlistview.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import recordlist.RecordsAdapter
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/** A horizontal carousel of records (or lists, or authors); a tap on an item is reported. */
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
}
