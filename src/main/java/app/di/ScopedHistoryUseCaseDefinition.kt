package app.di

import app.data.ApiService
import history.HistoryUseCase

/**
 * Builds a new HistoryUseCase on every invoke; the object holds no state.
 */
internal object ScopedHistoryUseCaseDefinition : Function2<oy.a_2, ly.a_2, HistoryUseCase> {
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2
    ) = HistoryUseCase(
        scope.f(ApiService::class, null, null)
    )
}
