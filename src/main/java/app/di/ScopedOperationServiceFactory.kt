/*
 * Creates a new OperationService over the scope's ApiService on every call, without reading
 * anything from the passed parameters.
 */
package app.di

import app.data.ApiService
import app.operations.OperationService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedOperationServiceFactory : Function2<Scope, ParametersHolder, OperationService> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): OperationService = OperationService(scope.get<ApiService>())
}
