/*
 * Builds StatisticsRepository from the unqualified ApiService, the same dependency
 * RankingRepositoryDefinition resolves; the ParametersHolder argument is ignored here entirely.
 */
package app.di

import app.data.ApiService
import statistics.StatisticsRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object StatisticsRepositoryDefinition : Lambda<StatisticsRepository>(2), Function2<Scope, ParametersHolder,
    StatisticsRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      StatisticsRepository(scope.get(ApiService::class, null, null))
}
