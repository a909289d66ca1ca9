/*
 * Creates GetSessionUseCase from the NotificationSourceApi resolved in the scope, passed as
 * repository. Like the other definitions here, it reads nothing from the parameters holder.
 */
package app.di

import app.data.NotificationSourceApi
import app.login.GetSessionUseCase
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSessionUseCaseDefinition : Function2<Scope, ParametersHolder, GetSessionUseCase> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): GetSessionUseCase {
        return GetSessionUseCase(
            repository = owner.get<NotificationSourceApi>()
        )
    }
}
