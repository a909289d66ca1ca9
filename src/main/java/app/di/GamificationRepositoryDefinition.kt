/*
 * Wraps the gamification API, resolved from the Koin scope by type, in a new
 * GamificationRepository on each call; p2 is unused.
 */
package app.di

import gamification.GamificationRepository
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object GamificationRepositoryDefinition : Function2<Scope, ParametersHolder, GamificationRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = GamificationRepository(
        gamificationApi = p1.get(),
    )
}
