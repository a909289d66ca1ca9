/*
 * Builds RankingViewModel with Dispatchers.Main first, then RankingRepository and UserRepository,
 * both resolved by type alone; argument order follows the constructor, and parameters supplied at
 * injection are ignored.
 */
package app.di

import repository.UserRepository
import app.gamification.RankingRepository
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object RankingViewModelDefinition : Lambda<RankingViewModel>(2), Function2<Scope, ParametersHolder,
    RankingViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = RankingViewModel(Dispatchers.Main, scope.get(RankingRepository::class, null, null),
        scope.get(UserRepository::class, null, null))
}
