/*
 * Wraps each onboarding API call in a cold flow that emits its one result. The call runs only when
 * the flow is collected, runs again on each new collection, and its errors reach the collector.
 */
package app.onboarding

import answers.Answer
import app.data.OnboardingApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import questions.Question

/** The questionnaire and the patron's answers, from the server. */
class OnboardingRepository(private val api: OnboardingApi) {

    fun questions(): Flow<List<Question>> = flow { emit(api.getQuestions()) }

    fun answers(): Flow<List<Answer>> = flow { emit(api.getAnswers()) }

    fun send(answers: List<Answer>): Flow<Unit> = flow { emit(api.sendAnswers(answers)) }
}
