/*
 * Backs a bottom sheet of options. loadData fills the injected OptionsAdapter, and any option
 * picked there comes back out as a clickOptionSelected event.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.koin.core.component.inject
import events.Event
import lt.OptionsAdapter
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.models.Option
import tp.AccessibilityStatus

class CustomBottomSheetDialogViewModel(
    uiDispatcher : CoroutineDispatcher,
    private val isAccessibilityActive : AccessibilityStatus
) : ScopedViewModel(uiDispatcher) {

    val adapter : OptionsAdapter by inject()
    private val _clickOptionSelected = MutableLiveData<Event<Option>>()
    val clickOptionSelected: LiveData<Event<Option>> get() = _clickOptionSelected

    init {
        // The adapter reports the selected Option here, and it is wrapped in an Event before being
        // posted to observers.
        adapter.setOnOptionSelected {
            _clickOptionSelected.value = Event(it)
        }
    }

    fun loadData(list: List<Option>) = adapter.setItems(list)
    fun isAccessibilityActive() = isAccessibilityActive.isActive()
}
