package app.di

import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import preferences.PreferencesRepository
import repository.ChallengesRepository

/**
 * Builds the web view view model from PreferencesRepository and ChallengesRepository, both
 * resolved from the scope; parameters in the holder are never read.
 */
internal object InformationWebViewViewModelDefinition :
    Function2<Scope, ParametersHolder, InformationWebViewViewModel> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): InformationWebViewViewModel {
        return InformationWebViewViewModel(
            preferencesRepository = owner.get<PreferencesRepository>(),
            challengesRepository = owner.get<ChallengesRepository>()
        )
    }
}
