/*
 * Creates a new StateService backed by the scope's ReaderStateStore on every call, and the
 * parameters are ignored.
 */
package app.di

import app.data.ReaderStateStore
import app.state.StateService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedStateServiceFactory : Function2<Scope, ParametersHolder, StateService> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): StateService = StateService(scope.get<ReaderStateStore>())
}
