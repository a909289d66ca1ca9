/*
 * Holds one book club item's title and record list as LiveData for a row view; each call to bind
 * overwrites both values with the new item's.
 */
package velvitro.reader_kotlin.ui.bookclub.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import ws.BookClubItem

class ItemBookClubViewModel : BaseViewModel() {

    /**
     * Although the delegate is lazy, records reads it at construction, so it is created
     * immediately.
     */
    private val _records: MutableLiveData<List<RecordAdapterModel>> by lazy { MutableLiveData() }
    val records: LiveData<List<RecordAdapterModel>> = _records

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    fun bind(item: BookClubItem) {
        _title.value = item.title
        _records.value = item.records
    }
}
