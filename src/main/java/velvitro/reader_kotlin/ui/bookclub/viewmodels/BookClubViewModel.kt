/*
 * Drives a book club screen: a carousel flow fills an injected adapter and sets a view state,
 * while item clicks and the full-access action each fetch a URL flow and emit it as an open-URL
 * event. Item listeners are attached in init, but data loads only when getBookClub is called. A
 * failure in any of the three flows sets ErrorViewState. Coroutines run on uiDispatcher, and the
 * scope is destroyed in onCleared.
 */
package velvitro.reader_kotlin.ui.bookclub.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import events.Event
import config.Configuration
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.get
import org.koin.core.component.inject
import domain.ChallengesRepository
import vs.BookClubAdapter
import wo.BookClubCarouselUseCase
import wo.BookClubUrlUseCase
import wo.PresenterFactory
import analytics.Analytics
import dr.PatronMapper

class BookClubViewModel(
    private val uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: ChallengesRepository,
    private val getBookClubCarousel: BookClubCarouselUseCase,
    private val getBookClubUrlUseCase: BookClubUrlUseCase,
    private val getFullAccessBookClubUrl: PresenterFactory
) : ScopedViewModel(uiDispatcher) {

    /**
     * Resolved lazily from Koin on first access, which happens during construction through
     * setListeners in init.
     */
    val adapter: BookClubAdapter by inject()

    private val _configuration = MutableLiveData<Configuration>()
    val configuration: LiveData<Configuration> = _configuration

    /**
     * The pair holds a URL and a second string: the clicked record's recordId for item clicks, or
     * the configured language (empty when the configuration or language is null) for openBookClub.
     */
    private val _openExternalUrlEvent = MutableLiveData<Event<Pair<String, String>>>()
    val openExternalUrlEvent: LiveData<Event<Pair<String, String>>> = _openExternalUrlEvent

    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int> = _visibilityEmptyElements

    /**
     * Starts as InitialViewState and moves to Content or ErrorViewState as the flows emit or fail;
     * StateFlow keeps only the latest value.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.InitialViewState)

    val viewState: StateFlow<ViewState>
        get() = _viewState

    sealed class ViewState {
        object InitialViewState : ViewState()
        object ErrorViewState : ViewState()
        data class Content(
            val contentState: ContentState
        ) : ViewState()
    }

    sealed class ContentState {
        object FilledContentState : ContentState()
        object EmptyContentState : ContentState()
    }

    init {
        setListeners()
    }

    fun loadConfiguration() {
        _configuration.value = getConfiguration.getConfiguration()
    }

    /**
     * Each click starts its own coroutine, and analytics is tracked before the URL is requested.
     */
    private fun launchContent(model: RecordAdapterModel) = launch(uiDispatcher) {
        get<Analytics>().track("EVENT_OPEN_LEARNING_EXPERIENCE")

        // An upstream exception sets ErrorViewState, and no open-URL event is emitted for that
        // click.
        getBookClubUrlUseCase.url(model.id)
            .catch { _viewState.value = ViewState.ErrorViewState }
            .collect {
                _openExternalUrlEvent.value =
                    Event(
                        Pair(
                            it,
                            model.recordId
                        )
                    )
            }
    }

    private fun setListeners() {
        adapter.onItemClicked { launchContent(it) }
    }

    fun getBookClub() = launch(uiDispatcher) {
        getBookClubCarousel.carousel()
            .catch { _viewState.value = ViewState.ErrorViewState }
            .collect {
                // On an empty list the adapter is not updated and keeps any earlier items, and
                // visibilityEmptyElements is left unchanged.
                if (it.isEmpty()) {
                    _viewState.value = ViewState.Content(ContentState.EmptyContentState)
                    return@collect
                }

                // Each carousel item is mapped together with the base URL before the adapter's
                // contents are replaced.
                adapter.update(it.map { item -> PatronMapper.map(item, handlePreferences.getBaseUrl()) })

                // This is the only place the value is set, so it only ever becomes GONE.
                _visibilityEmptyElements.value = View.GONE
                _viewState.value = ViewState.Content(ContentState.FilledContentState)
            }
    }

    fun openBookClub() = launch(uiDispatcher) {
        get<Analytics>().track("EVENT_OPEN_LEARNING_EXPERIENCE")
        // Unlike item clicks, no record is involved, so the event's second value comes from the
        // configuration.
        getFullAccessBookClubUrl.url()
            .catch { _viewState.value = ViewState.ErrorViewState }
            .collect {
                _openExternalUrlEvent.value =
                    Event(
                        Pair(
                            it,
                            getConfiguration.getConfiguration()?.language.orEmpty()
                        )
                    )
            }
    }

    override fun onCleared() {
        // Destroys the coroutine scope before the superclass cleanup, so pending flow collections
        // stop with the view model.
        destroyScope()
        super.onCleared()
    }
}
