/*
 * Creates a SaveConfigurationUseCase from the NotificationSourceApi resolved in the Koin scope.
 */
package app.di

import app.data.NotificationSourceApi
import app.login.SaveConfigurationUseCase
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveConfigurationUseCaseScopedProvider : Lambda<SaveConfigurationUseCase>(2), Function2<Scope, ParametersHolder, SaveConfigurationUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): SaveConfigurationUseCase {
        // The use case receives only NotificationSourceApi; the parameters holder is ignored.
        return SaveConfigurationUseCase(scope.get<NotificationSourceApi>(null, null))
    }
}
