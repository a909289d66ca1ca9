/*
 * Assembles a ReportIssueViewModel from the challenges repository and user repository in the
 * scope, running its UI work on Dispatchers.Main.
 */
package app.di

import di.parameters.ParametersHolder
import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.recordcard.viewmodels.ReportIssueViewModel
import org.koin.core.scope.Scope
import domain.ChallengesRepository
import repository.UserRepository

internal object ReportIssueViewModelDefinition : Function2<Scope, ParametersHolder, ReportIssueViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReportIssueViewModel {
        // Both repositories come from the scope passed to invoke, while the dispatcher is fixed
        // and parameters are never read.
        return ReportIssueViewModel(
            uiDispatcher = Dispatchers.Main,
            challengesRepository = scope.get<ChallengesRepository>(),
            userRepository = scope.get<UserRepository>()
        )
    }
}
