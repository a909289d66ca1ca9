/*
 * Forwards a language code to an injected use case whose flow is collected in a coroutine, then
 * records the language and a pending-settings flag through two more use cases. The language held
 * by the repository gates the whole sequence: a code that differs from it triggers no use case at
 * all. The view state stays at its initial value.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import uo.OptionsDialog
import uo.SetPendingSettings
import uo.StoreSettingsLanguage
import repository.FilterRepository

class LanguageViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val handlerPreferences: FilterRepository,
    private val postPatronsConfigLocale: OptionsDialog,
    private val setPendingSettings: SetPendingSettings,
    private val storeSettingsLanguage: StoreSettingsLanguage
) : ScopedViewModel(uiDispatcher) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Initial)

    /**
     * Returns the launched Job so callers can join or cancel it; because it runs in GlobalScope,
     * the coroutine is not bound to this view model's scope.
     */
    fun postPatronsConfigLocale(codeLanguage: String): Job {
        return GlobalScope.launch {
            // The locale is only posted when it matches the stored language
            val language: String = handlerPreferences.getLanguage()
            // Example: a stored "EN" and a code "en" match, so the use case runs; a stored "es"
            // with a code "en" ends the coroutine with no calls.
            if (language.equals(codeLanguage, ignoreCase = true)) {
                postPatronsConfigLocale.execute(codeLanguage)
                    .onStart { }
                    .catch {
                        setPendingSettings.execute(false)
                        storeSettingsLanguage.execute(codeLanguage)
                    }
                    .onCompletion {
                        storeSettingsLanguage.execute(codeLanguage)
                        setPendingSettings.execute(true)
                    }
                    .collect()
            }
        }
    }


    val viewState: StateFlow<ViewState>
        get() = _viewState

    sealed class ViewState {
        object Initial : ViewState()
    }
}
