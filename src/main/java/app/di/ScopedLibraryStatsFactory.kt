/*
 * Creates a new IsSettingsDownloadOnlyWifiUseCase over the scope's ApiService on every call,
 * without reading anything from the passed parameters holder.
 */
package app.di

import app.data.ApiService
import loans.IsSettingsDownloadOnlyWifiUseCase
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedLibraryStatsFactory : Function2<Scope, ParametersHolder, IsSettingsDownloadOnlyWifiUseCase> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): IsSettingsDownloadOnlyWifiUseCase = IsSettingsDownloadOnlyWifiUseCase(scope.get<ApiService>())
}
