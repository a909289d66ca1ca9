/*
 * Gives RankingRepository the scope's unqualified ApiService, the same binding
 * StatisticsRepositoryDefinition uses, ignoring injection parameters; this repository then feeds
 * RankingViewModelDefinition.
 */
package app.di

import app.data.ApiService
import app.gamification.RankingRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object RankingRepositoryDefinition : Lambda<RankingRepository>(2), Function2<Scope, ParametersHolder,
    RankingRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      RankingRepository(scope.get(ApiService::class, null, null))
}
