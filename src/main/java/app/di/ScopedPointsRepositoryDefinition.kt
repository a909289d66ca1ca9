package app.di

import app.data.GamificationApi
import points.PointsRepository

/**
 * Builds a new PointsRepository on every invoke; PointsInfoViewModelDefinition requests this type.
 */
internal object ScopedPointsRepositoryDefinition :
    Function2<oy.a_2, ly.a_2, PointsRepository> {
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2
    ) = PointsRepository(
        scope.f(GamificationApi::class, null, null)
    )
}
