/*
 * Creates a new Operation over the scope's ApiService on every call, and the passed parameters are
 * not used.
 */
package app.di

import app.data.ApiService
import app.operations.Operation
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedOperationFactory : Function2<Scope, ParametersHolder, Operation> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): Operation = Operation(scope.get<ApiService>())
}
