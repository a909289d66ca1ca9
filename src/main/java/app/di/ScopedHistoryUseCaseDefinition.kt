/*
 * Creates a HistoryUseCase from the ApiService resolved in the scope, as a function Koin can
 * register as a definition.
 */
package app.di

import app.data.ApiService
import history.HistoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedHistoryUseCaseDefinition : Function2<Scope, ParametersHolder, HistoryUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = HistoryUseCase(
        scope.get(ApiService::class, null, null)
    )
}
