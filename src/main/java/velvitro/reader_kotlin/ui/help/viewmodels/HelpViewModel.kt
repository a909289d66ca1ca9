/*
 * Exposes the help page URL from the repository's configuration as LiveData, which is filled only
 * when getUrlHelp is called.
 */
package velvitro.reader_kotlin.ui.help.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import domain.ChallengesRepository

class HelpViewModel(
    uiDispatcher: CoroutineDispatcher,
    val getConfiguration: ChallengesRepository) : ScopedViewModel(uiDispatcher) {

    private val _helpUrl = MutableLiveData<String>()
    val helpUrl: LiveData<String> = _helpUrl

    fun getUrlHelp() {
        // If getConfiguration returns null, null is posted, and observers receive a null URL.
        _helpUrl.value = getConfiguration.getConfiguration()?.getSupportURL()
    }
}
