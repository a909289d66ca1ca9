/*
 * Builds a GamificationRepository, passing the scope's GamificationApi through the gamificationApi
 * argument; parameters supplied at resolution time are ignored by invoke.
 */
package app.di

import app.data.GamificationApi
import di.parameters.ParametersHolder
import gamification.GamificationRepository
import org.koin.core.scope.Scope

internal object GamificationRepositoryScopedServiceProvider : Function2<Scope, ParametersHolder, GamificationRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamificationRepository {
        return GamificationRepository(
            gamificationApi = scope.get<GamificationApi>()
        )
    }
}
