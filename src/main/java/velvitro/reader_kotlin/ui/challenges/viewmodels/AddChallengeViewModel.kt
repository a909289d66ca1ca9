/*
 * Holds the state of the form that creates a challenge and turns the user's taps into LiveData
 * updates and one-shot events for the screen. The form values are the title, type, end date,
 * frequency and amount. clearValues resets them when the view model is built, after cancel and
 * after a successful creation, and it also reselects the reading-time type so the chip styles and
 * the prompt text match that type. onClickAddChallenge reads the current values, collects the use
 * case's flow in the view model's scope and reports Success, SpecificError or GenericError through
 * viewState. Several handlers set viewState back to Idle, so a later result that equals the
 * previous one still shows up as a change.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.Analytics as AnalyticsManager
import challenges.ChallengeFrequency
import challenges.ChallengeType
import es.velvitro.paulchartres.R
import events.Event
import java.text.DateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.data.exceptions.ChallengeException
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import challenges.AddChallengeUseCase
import utils.DeviceUtils

class AddChallengeViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val addChallenge: AddChallengeUseCase
) : ScopedViewModel(uiDispatcher) {

    val title = MutableLiveData<String>()
    /**
     * A plain var, not LiveData, so the screen is not notified when it changes. In the shown code
     * it is set by the two type click handlers and, through onClickTypeNumberHours, by
     * clearValues.
     */
    var type = ChallengeType.READING_TIME_CHALLENGE
    val endDate = MutableLiveData<Long>()
    /**
     * Holds an index that getFrequencySelected maps to a ChallengeFrequency.
     */
    val frequency = MutableLiveData<Int>()

    private val _mutableEndDate = MutableLiveData<String>()
    val mutableEndDate: LiveData<String> = _mutableEndDate

    private val _mutableBkgTypeHours = MutableLiveData<Int>()
    val mutableBkgTypeHours: LiveData<Int> = _mutableBkgTypeHours

    private val _mutableTextTypeHours = MutableLiveData<Int>()
    val mutableTextTypeHours: LiveData<Int> = _mutableTextTypeHours

    private val _mutableBkgTypeTitle = MutableLiveData<Int>()
    val mutableBkgTypeTitle: LiveData<Int> = _mutableBkgTypeTitle

    private val _mutableTextTypeTitle = MutableLiveData<Int>()
    val mutableTextTypeTitle: LiveData<Int> = _mutableTextTypeTitle

    private val _mutablePromptTarget = MutableLiveData<Int>()
    val mutablePromptTarget: LiveData<Int> = _mutablePromptTarget

    /**
     * Holds the progress goal as formatted text and is parsed back with toIntOrNull, so any text
     * that does not parse counts as 0.
     */
    val mutableAmount = MutableLiveData<String>()

    private val _showCalendar = MutableLiveData<Event<Boolean>>()
    val showCalendar: LiveData<Event<Boolean>> = _showCalendar

    private val _showInfoCheckoutTitlesChallenge = MutableLiveData<Event<Boolean>>()
    val showInfoCheckoutTitlesChallenge: LiveData<Event<Boolean>> = _showInfoCheckoutTitlesChallenge

    private val _showInfoReadingTimeChallenge = MutableLiveData<Event<Boolean>>()
    val showInfoReadingTimeChallenge: LiveData<Event<Boolean>> = _showInfoReadingTimeChallenge

    private val _showInfoTitlesReadChallenge = MutableLiveData<Event<Boolean>>()
    val showInfoTitlesReadChallenge: LiveData<Event<Boolean>> = _showInfoTitlesReadChallenge

    private val _cancelPressed = MutableLiveData<Event<Boolean>>()
    val cancelPressed: LiveData<Event<Boolean>> = _cancelPressed

    private val _showSpecificError = MutableLiveData<Event<ChallengeException>>()
    val showSpecificError: LiveData<Event<ChallengeException>> = _showSpecificError

    private val _showGenericError = MutableLiveData<Event<Boolean>>()
    val showGenericError: LiveData<Event<Boolean>> = _showGenericError

    /**
     * Starts as Idle. Because a StateFlow drops a value equal to the current one, emitting Success
     * twice in a row reaches collectors only once.
     */
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    /**
     * initScope must come before any launch. clearValues then gives every form LiveData a value
     * before observers attach.
     */
    init {
        initScope()
        clearValues()
    }

    /**
     * Sets the amount to DeviceUtils.formatNumber("0") and resets the type to reading time through
     * onClickTypeNumberHours.
     */
    internal fun clearValues() {
        title.value = ""
        endDate.value = 0
        mutableAmount.value = DeviceUtils.formatNumber("0")
        frequency.value = 0
        _mutableEndDate.value = ""
        onClickTypeNumberHours()
    }

    private fun typeHoursSelected() {
        _mutableBkgTypeHours.value = R.drawable.background_onboarding_tag_selected
        _mutableTextTypeHours.value = R.color.color_04
    }

    private fun typeHoursUnSelected() {
        _mutableBkgTypeHours.value = R.drawable.background_onboarding_tag_not_selected
        _mutableTextTypeHours.value = R.color.text_color_default
    }

    private fun typeTitleSelected() {
        _mutableBkgTypeTitle.value = R.drawable.background_onboarding_tag_selected
        _mutableTextTypeTitle.value = R.color.color_04
    }

    private fun typeTitleUnSelected() {
        _mutableBkgTypeTitle.value = R.drawable.background_onboarding_tag_not_selected
        _mutableTextTypeTitle.value = R.color.text_color_default
    }

    /**
     * For example, 2 gives MONTH, while null or any index outside 0 to 2 (such as 5) falls back to
     * DAY.
     */
    fun getFrequencySelected(): ChallengeFrequency = when (frequency.value) {
        0 -> ChallengeFrequency.DAY
        1 -> ChallengeFrequency.WEEK
        2 -> ChallengeFrequency.MONTH
        else -> ChallengeFrequency.DAY
    }

    /**
     * Ends the scope opened by initScope before the base class clears, so coroutines from
     * onClickAddChallenge do not outlive the view model.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * The cancel event is posted before the reset. An observer that reacts to it still sees the
     * old values unless it reads them later.
     */
    fun onClickCancel() {
        _cancelPressed.value = Event(true)
        clearValues()
        _viewState.value = ViewState.Idle
    }

    /**
     * Each type has its own event stream. A type not listed here does nothing.
     */
    fun onClickInfo() {
        when (type) {
            ChallengeType.READING_TIME_CHALLENGE -> {
                _showInfoReadingTimeChallenge.value = Event(true)
            }
            ChallengeType.TITLES_READ_CHALLENGE -> {
                _showInfoTitlesReadChallenge.value = Event(true)
            }
            ChallengeType.CHECKOUT_TITLES_CHALLENGE -> {
                _showInfoCheckoutTitlesChallenge.value = Event(true)
            }
            else -> {}
        }
    }

    /**
     * Unselects the other chip first, so only one chip is drawn as selected.
     */
    fun onClickTypeNumberHours() {
        type = ChallengeType.READING_TIME_CHALLENGE
        typeTitleUnSelected()
        typeHoursSelected()
        _mutablePromptTarget.value = R.string.CHALLENGES_CREATION_NUMHOURS
    }

    fun onClickTypeTitleSelected() {
        type = ChallengeType.TITLES_READ_CHALLENGE
        typeHoursUnSelected()
        typeTitleSelected()
        _mutablePromptTarget.value = R.string.CHALLENGES_CREATION_NUMTITLES
    }

    /**
     * DateFormat.format accepts a Number as epoch milliseconds. The screen shows a medium-style
     * date in the default locale, while endDate keeps the raw value that is sent to the use case.
     */
    fun setEndDateValue(value: Long) {
        val formatter = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        _mutableEndDate.value = formatter.format(value)
        endDate.value = value
    }

    /**
     * There is no lower bound: "3" becomes 2, "0" becomes -1, and text that does not parse counts
     * as 0, so it becomes -1.
     */
    fun decreaseDuration() {
        val currentValue = (mutableAmount.value ?: "0").toIntOrNull() ?: 0
        mutableAmount.value = DeviceUtils.formatNumber((currentValue - 1).toString())
    }

    fun drawerClosed() {
        _viewState.value = ViewState.Idle
    }

    fun increaseDuration() {
        val currentValue = (mutableAmount.value ?: "0").toIntOrNull() ?: 0
        mutableAmount.value = DeviceUtils.formatNumber((currentValue + 1).toString())
    }

    fun onClickAddChallenge() {
        // Runs in the ScopedViewModel scope, so the flow is cancelled in onCleared.
        launch(coroutineContext) {

            addChallenge(
                title = title.value ?: "", type = type,
                endDate = endDate.value ?: 0, progressGoal = (mutableAmount.value ?: "0").toIntOrNull()
                    ?: 0, frequency = getFrequencySelected()
            )
                .onStart { }
                .catch { error ->

                    if (error is ChallengeException) {
                        // ChallengeException gets its own state so the screen can show a message
                        // that depends on the exception. Any other error becomes GenericError.
                        _viewState.emit(ViewState.SpecificError(error))
                    } else {
                        _viewState.emit(ViewState.GenericError(error))
                    }
                }
                .collect {

                    // clearValues() resets the type, so keep the one the challenge was created with
                    val createdType = type
                    // Reset before Success is emitted, so the form is already cleared when the
                    // screen reacts.
                    clearValues()
                    // The analytics instance is resolved from Koin on first use inside this
                    // lambda.
                    val analytics: AnalyticsManager by inject()
                    // Only the two listed types log an event; any other type logs nothing.
                    if (createdType == ChallengeType.TITLES_READ_CHALLENGE) {
                        analytics.logEvent("EVENT_CREATE_TITLES_READ_CHALLENGE")
                    } else if (createdType == ChallengeType.READING_TIME_CHALLENGE) {
                        analytics.logEvent("EVENT_CREATE_READING_TIME_CHALLENGE")
                    }
                    _viewState.emit(ViewState.Success)
                }
        }
    }

    fun onClickCalendar() {
        _showCalendar.value = Event(true)
    }

    fun onExitAddChallenge() {
        _viewState.value = ViewState.Idle

    }
    
    /**
     * Success and Idle are singletons and compare equal to themselves. The error states are data
     * classes and compare equal when their errors are equal.
     */
    sealed class ViewState {
        object Idle : ViewState()
        data class SpecificError(val error: ChallengeException) : ViewState()
        data class GenericError(val error: Throwable) : ViewState()
        object Success : ViewState()
    }
}
