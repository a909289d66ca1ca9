/*
 * Backs one row of a record list: bind copies a RecordItem's title, format and cover into
 * observable fields, and turns the two hide flags into View visibility ints for the layout. It is
 * meant to be called again each time the row shows a new item.
 */
package velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import download.DownloadInfo
import es.velvitro.paulchartres.R
import ku.RecordItem

class ItemRecordListViewModel : ViewModel() {

    private val _hideRecordTitle = MutableLiveData<Int>()
    val hideRecordTitle : LiveData<Int> get() = _hideRecordTitle

    private val _hideSpecialFormat = MutableLiveData<Int>()
    val hideSpecialFormat : LiveData<Int> get() = _hideSpecialFormat

    private val _title = MutableLiveData<String>()
    val title : LiveData<String> get() = _title

    private val _specialFormal = MutableLiveData<String>()
    val specialFormal : LiveData<String> get() = _specialFormal
    var cover : Any? = null
    lateinit var iconFormat : DownloadInfo

    fun bind(item : RecordItem, hideRecordTitle : Boolean, hideSpecialFormat : Boolean){

        _title.value = item.title
        iconFormat = item.format
        val coverAux = item.cover
        // An empty cover falls back to the placeholder drawable's Int id, so cover holds either
        // that Int or the item's cover value, which is why it is typed Any?.
        cover = if(coverAux.isEmpty()) R.drawable.acsm_thumbnail else coverAux!!

        // Maps true to View.GONE and false to View.VISIBLE, so the layout can bind these Ints
        // straight to visibility.
        _hideRecordTitle.value = if(hideRecordTitle) View.GONE else View.VISIBLE
        _hideSpecialFormat.value = if(hideSpecialFormat) View.GONE else View.VISIBLE

        // When the format is hidden, specialFormal is left as it was and may still hold the
        // previous item's description.
        if(!hideSpecialFormat){
            _specialFormal.value = item.format.description
        }
    }
}
