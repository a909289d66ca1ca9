package adapters

import android.view.View
import androidx.lifecycle.LiveData
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView
import velvitro.reader_kotlin.ui.custom.views.DrawerItem

/** The values that the bindings write into views from a view model's LiveData. */
object BindingAdapters {

    /** The view takes the visibility the LiveData holds; without a value it stays as it is. */
    @JvmStatic
    fun setVisibility(view: View, visibility: LiveData<Int>?) {
        visibility?.value?.let { view.visibility = it }
    }

    /** The records view shows the records the LiveData holds. */
    @JvmStatic
    fun bindRecords(view: RecyclerRecordsView, records: LiveData<List<RecordAdapterModel>>?) {
        records?.value?.let { view.setRecordItems(it) }
    }

    /** A drawer item shows only when the library's menu flag for it is on. */
    @JvmStatic
    fun setItemFlag(item: DrawerItem, shown: Boolean) {
        item.visibility = if (shown) View.VISIBLE else View.GONE
    }
}
