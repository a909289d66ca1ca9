/*
 * Supplies a BannerChallengeActiveViewModel from its no-argument constructor, so neither the scope
 * nor the parameters passed to invoke affect the result.
 */
package app.di

import di.parameters.ParametersHolder
import velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel
import org.koin.core.scope.Scope

internal object BannerChallengeActiveViewModelDefinition : Function2<Scope, ParametersHolder, BannerChallengeActiveViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BannerChallengeActiveViewModel {
        return BannerChallengeActiveViewModel()
    }
}
