/*
 * Returns a new ReaderSettingsRepository wired to the ReaderSettingsApi resolved from the scope;
 * invoke does not read the parameters it receives.
 */
package app.di

import app.data.ReaderSettingsApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import readersettings.ReaderSettingsRepository

internal object ReaderSettingsRepositoryScopedServiceProvider : Function2<Scope, ParametersHolder, ReaderSettingsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReaderSettingsRepository {
        return ReaderSettingsRepository(
            api = scope.get<ReaderSettingsApi>()
        )
    }
}
