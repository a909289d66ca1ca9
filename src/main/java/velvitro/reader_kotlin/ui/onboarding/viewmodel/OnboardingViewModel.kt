/*
 * Drives the onboarding questionnaire through one state flow. init logs the entry point and
 * combines the questions flow with the earlier answers, refreshing the page ids, responses and
 * user name on each emission. Each answered page replaces that question's answer and either moves
 * to the next page or, on the last page, sends all answers. A successful send marks onboarding
 * done and finishes, and any failure sets hasError until dismissError clears it.
 */
package velvitro.reader_kotlin.ui.onboarding.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import answers.Answer
import analytics.Analytics
import gamification.GamificationRepository
import app.onboarding.LoginRepository
import app.onboarding.OnboardingPreferences
import app.onboarding.OnboardingRepository
import app.onboarding.OnboardingStepRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import questions.Question
import states.OnboardingState

/**
 * The onboarding questionnaire: loads the questions with the answers given before, keeps each
 * page's answer, moves to the next page, and sends the answers after the last one.
 */
class OnboardingViewModel(
    private val repository: OnboardingRepository,
    private val stepRepository: OnboardingStepRepository,
    private val preferences: OnboardingPreferences,
    private val loginRepository: LoginRepository,
    private val gamificationRepository: GamificationRepository,
    private val analytics: Analytics
) : ViewModel() {

    private val _state = MutableStateFlow(OnboardingState())
    val state: StateFlow<OnboardingState> = _state.asStateFlow()

    /**
     * This is filled only by init's collection, so question() needs init to have emitted at least
     * once.
     */
    private var questions: List<Question> = emptyList()

    fun init(openedFromMain: Boolean) {
        analytics.logEvent(if (openedFromMain) "EVENT_ONBOARDING_FROM_MAIN" else "EVENT_ONBOARDING_SECTION")
        viewModelScope.launch {
            repository.questions().combine(repository.answers()) { questions, answers -> questions to answers }
                .catch { _state.update { it.copy(hasError = true) } }
                .collect { (questions, answers) ->
                    this@OnboardingViewModel.questions = questions
                    _state.update {
                        it.copy(ids = questions.map { q -> q.id }, responses = answers, userName = loginRepository.userName())
                    }
                }
        }
    }

    /**
     * This throws when position is outside the loaded questions.
     */
    fun question(position: Int): Question = questions[position]

    fun answer(questionId: Int): Answer? = _state.value.responses.firstOrNull { it.questionId == questionId }

    fun onPageChanged(position: Int) {
        _state.update { it.copy(position = position) }
    }

    /** The page at position was answered with these response ids. */
    fun onUpdateResponse(position: Int, ids: List<String>) {
        // position must index a loaded page id.
        val questionId = _state.value.ids[position]
        // Any earlier answer to the same question is dropped first. For example, [A(1), A(2)]
        // answered again for question 2 becomes [A(1), A(2, new ids)].
        val responses = _state.value.responses.filter { it.questionId != questionId } + Answer(questionId, ids)
        _state.update { it.copy(responses = responses) }
        // For example, with 3 ids, positions 0 and 1 move on to the next page, while position 2
        // sends the answers and does not move.
        if (position < _state.value.ids.size - 1) {
            _state.update { it.copy(position = position + 1) }
        } else {
            send(responses)
        }
    }

    private fun send(responses: List<Answer>) = viewModelScope.launch {
        repository.send(responses)
            .catch { _state.update { it.copy(hasError = true) } }
            .collect {
                preferences.markDone()
                analytics.logEvent("EVENT_ONBOARDING_FINISHED")
                // position is set to ids.size, one past the last page.
                _state.update { it.copy(position = it.ids.size, finished = true, success = true) }
            }
    }

    /** After an error the questionnaire is closed when it never loaded; otherwise the page stays. */
    fun dismissError() {
        // finished becomes true only when no page ids ever loaded. An error after loading leaves
        // the current page open.
        _state.update { it.copy(hasError = false, finished = it.ids.isEmpty()) }
    }
}
