/*
 * A Koin factory object that wraps the scope's unqualified InvitationsApi in a new
 * GetInvitationsUseCase on each call. A missing InvitationsApi definition makes the lookup throw.
 */
package app.di

import app.data.InvitationsApi
import invitations.GetInvitationsUseCase
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object GetInvitationsUseCaseScopedProvider : Lambda<GetInvitationsUseCase>(2), Function2<Scope, ParametersHolder, GetInvitationsUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetInvitationsUseCase {
        // GetInvitationsUseCase depends only on InvitationsApi; caller-supplied parameters never
        // reach it.
        return GetInvitationsUseCase(scope.get<InvitationsApi>(null, null))
    }
}
