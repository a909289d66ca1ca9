/*
 * Binds one row of the user lists dialog, exposing its name and whether its check mark is shown.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi

class ItemCustomBottomListsDialogViewModel : BaseViewModel() {

    private val _listName = MutableLiveData<String>()
    val listName : LiveData<String> get() = _listName

    private val _visibilityChecked = MutableLiveData<Int>()
    val visibilityChecked : LiveData<Int> get() = _visibilityChecked

    fun bind(item : UserListsDialogUi){
        _listName.value = item.name
        // A checked list shows the mark (VISIBLE) and an unchecked one removes it entirely (GONE).
        _visibilityChecked.value = if(item.checked) View.VISIBLE else View.GONE
    }
}
