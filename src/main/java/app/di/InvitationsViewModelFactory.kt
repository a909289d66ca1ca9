/*
 * Builds an InvitationsViewModel on the main dispatcher, using GetInvitationsUseCase,
 * AcceptInvitationUseCase and InvitationsRepository resolved from the Koin scope.
 */
package app.di

import invitations.AcceptInvitationUseCase
import invitations.GetInvitationsUseCase
import invitations.InvitationsRepository
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers

internal object InvitationsViewModelFactory : Lambda<InvitationsViewModel>(2), Function2<Scope, ParametersHolder, InvitationsViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): InvitationsViewModel {
        // Resolving AcceptInvitationUseCase runs its own definition, so that definition's
        // dependencies must also be available from this scope.
        return InvitationsViewModel(Dispatchers.Main,
                scope.get<GetInvitationsUseCase>(null, null),
                scope.get<AcceptInvitationUseCase>(null, null),
                scope.get<InvitationsRepository>(null, null))
    }
}
