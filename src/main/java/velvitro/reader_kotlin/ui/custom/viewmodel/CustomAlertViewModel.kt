/*
 * Holds the alert's text in a LiveData that observers read through the read-only `message` while
 * only this view model writes it.
 */
package velvitro.reader_kotlin.ui.custom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class CustomAlertViewModel : BaseViewModel() {

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    /**
     * Assigning `value` dispatches synchronously, so this must run on the main thread.
     */
    fun setMessage(message: String){
        _message.value = message
    }
}
