/*
 * Supplies MoreViewModel to Koin, combining the main dispatcher with loans, challenges, profile,
 * personalization and app-info repositories resolved from the calling scope.
 */
package app.di

import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import di.parameters.ParametersHolder
import kotlinx.coroutines.Dispatchers
import reader.AppInfoRepository
import domain.ChallengesRepository
import repositories.LoansRepository
import repositories.PersonalizationRepository
import app.domain.ProfileRepository
import kotlin.jvm.internal.Lambda

internal object MoreViewModelProvider :
    Lambda<MoreViewModel>(2),
    Function2<Scope, ParametersHolder, MoreViewModel> {
    /**
     * All five repositories are looked up by class with no qualifier, so each needs a default
     * definition visible from this scope; the arguments follow the constructor's positional order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MoreViewModel =
        MoreViewModel(
            Dispatchers.Main,
            scope.get(LoansRepository::class, null, null),
            scope.get(ChallengesRepository::class, null, null),
            scope.get(ProfileRepository::class, null, null),
            scope.get(PersonalizationRepository::class, null, null),
            scope.get(AppInfoRepository::class, null, null)
        )
}
