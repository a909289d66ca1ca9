package app.di

import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers
import domain.ChallengesRepository

/**
 * Builds the web view view model from the UI dispatcher and ChallengesRepository, the latter
 * resolved from the scope; parameters in the holder are never read.
 */
internal object InformationWebViewViewModelDefinition :
    Function2<Scope, ParametersHolder, InformationWebViewViewModel> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): InformationWebViewViewModel {
        return InformationWebViewViewModel(
            uiDispatcher = Dispatchers.Main,
            challengesRepository = owner.get<ChallengesRepository>()
        )
    }
}
