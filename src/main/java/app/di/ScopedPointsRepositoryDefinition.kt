/*
 * Builds the PointsRepository from the scope's GamificationApi; PointsInfoViewModelDefinition
 * resolves this type, so that view model can only be created when it is registered.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.GamificationApi
import points.PointsRepository

internal object ScopedPointsRepositoryDefinition :
    Function2<Scope, ParametersHolder, PointsRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = PointsRepository(
        scope.get(GamificationApi::class, null, null)
    )
}
