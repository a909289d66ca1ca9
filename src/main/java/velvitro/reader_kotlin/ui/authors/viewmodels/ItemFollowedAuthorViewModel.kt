/*
 * Holds one followed-author row's display values. bind copies the record's title into the
 * observable name and its cover into photo, and ignores position.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ku.RecordItem

/** A followed author's row: the author's name and photo. */
class ItemFollowedAuthorViewModel : ViewModel() {
    private val _name = MutableLiveData<String>()
    val name: LiveData<String> get() = _name
    var photo: String = ""
        private set

    fun bind(item: RecordItem, position: Int) {
        _name.value = item.title
        photo = item.cover
    }
}
