/*
 * Builds GetLoginInformationUseCase by resolving NotificationSourceApi from the scope and handing
 * it over as repository. The same source also backs the session, logged-in and notification
 * definitions in this package.
 */
package app.di

import app.data.NotificationSourceApi
import app.login.GetLoginInformationUseCase
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object GetLoginInformationUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetLoginInformationUseCase> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): GetLoginInformationUseCase {
        return GetLoginInformationUseCase(
            repository = owner.get<NotificationSourceApi>()
        )
    }
}
