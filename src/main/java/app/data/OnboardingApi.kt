/*
 * Retrofit calls that read the questionnaire's questions and the patron's saved answers, and send
 * an answer list back.
 */
package app.data

import answers.Answer
import questions.Question
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The content preferences questionnaire of the patron. */
interface OnboardingApi {
    @GET("onboarding/questions")
    suspend fun getQuestions(): List<Question>

    @GET("onboarding/answers")
    suspend fun getAnswers(): List<Answer>

    /**
     * The whole list goes as the request body.
     */
    @POST("onboarding/answers")
    suspend fun sendAnswers(@Body answers: List<Answer>)
}
