/*
 * Creates a new StatusObserver over the scope's ApiService on every call, without reading anything
 * from the passed parameters.
 */
package app.di

import app.data.ApiService
import app.domain.usecase.StatusObserver
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedStatusObserverFactory : Function2<Scope, ParametersHolder, StatusObserver> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): StatusObserver = StatusObserver(scope.get<ApiService>())
}
