/*
 * Builds a ReadingStatsRepository over the ApiService resolved from the scope; a new repository is
 * created on each call and parameters are ignored.
 */
package app.di

import app.data.ApiService
import di.parameters.ParametersHolder
import stats.ReadingStatsRepository
import org.koin.core.scope.Scope

internal object ReadingStatsRepositoryScopedServiceProvider : Function2<Scope, ParametersHolder, ReadingStatsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReadingStatsRepository {
        return ReadingStatsRepository(
            api = scope.get<ApiService>()
        )
    }
}
