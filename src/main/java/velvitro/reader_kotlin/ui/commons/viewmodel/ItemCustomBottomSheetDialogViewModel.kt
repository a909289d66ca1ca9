/*
 * Binds one option row of the bottom sheet, exposing its title and icon for the layout.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.models.Option

class ItemCustomBottomSheetDialogViewModel : BaseViewModel() {

    private val _optionTitle = MutableLiveData<Int>()
    val optionTitle : LiveData<Int> get() = _optionTitle

    private val _optionIcon = MutableLiveData<Int>()
    val optionIcon : LiveData<Int> get() = _optionIcon

    fun bind(item : Option){
        // Both values are Ints passed through unchanged, and the layout resolves them.
        _optionTitle.value = item.text
        _optionIcon.value = item.drawableIcon
    }
}
