/*
 * Creates ObserveLoggedInUseCase with the scope's NotificationSourceApi as repository, the same
 * source given to the login-information and session use cases.
 */
package app.di

import app.data.NotificationSourceApi
import app.login.ObserveLoggedInUseCase
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ObserveLoggedInUseCaseDefinition :
    Function2<Scope, ParametersHolder, ObserveLoggedInUseCase> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): ObserveLoggedInUseCase {
        return ObserveLoggedInUseCase(
            repository = owner.get<NotificationSourceApi>()
        )
    }
}
