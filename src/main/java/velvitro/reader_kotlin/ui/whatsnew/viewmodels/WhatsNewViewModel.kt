/*
 * Parses the novelties from a stream, publishes their items at once and marks their version as
 * seen in the background. Closing is a LiveData flag that the dialog observes.
 */
package velvitro.reader_kotlin.ui.whatsnew.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.whatsnew.WhatsNewService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import novelty.Novelties
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import java.io.InputStream

/** The what's new dialog: the novelties it lists, which count as seen once shown. */
class WhatsNewViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val whatsNewService: WhatsNewService
) : ScopedViewModel(uiDispatcher) {

    private val _novelties = MutableLiveData<List<Novelties.Novelty>>()
    val novelties: LiveData<List<Novelties.Novelty>> = _novelties

    private val _closeDialog = MutableLiveData<Boolean>()
    val closeDialog: LiveData<Boolean> = _closeDialog

    fun getNovelties(stream: InputStream) {
        // Parsing runs on the calling thread; a parse error reaches the caller before anything is
        // published or marked.
        val info = Novelties.parse(stream)
        _novelties.value = info.items
        launch {
            // Failures of markSeen are swallowed, so the list stays shown either way.
            runCatching { whatsNewService.markSeen(info.version) }
        }
    }

    fun onClose() {
        _closeDialog.value = true
    }
}
