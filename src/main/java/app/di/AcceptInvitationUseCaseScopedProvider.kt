/*
 * Builds an AcceptInvitationUseCase for Koin by resolving the unqualified InvitationsApi
 * definition from the calling scope; the parameters holder passed to invoke is ignored.
 */
package app.di

import app.data.InvitationsApi
import invitations.AcceptInvitationUseCase
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object AcceptInvitationUseCaseScopedProvider : Lambda<AcceptInvitationUseCase>(2), Function2<Scope, ParametersHolder, AcceptInvitationUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): AcceptInvitationUseCase {
        return AcceptInvitationUseCase(scope.get<InvitationsApi>(null, null))
    }
}
