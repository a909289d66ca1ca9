/*
 * Builds a ReaderStateRepository whose state argument is the ReaderStateStore resolved in the
 * scope; a new repository is made on each call and parameters are unused.
 */
package app.di

import app.data.ReaderStateStore
import di.parameters.ParametersHolder
import readerstate.ReaderStateRepository
import org.koin.core.scope.Scope

internal object ReaderStateRepositoryScopedServiceProvider : Function2<Scope, ParametersHolder, ReaderStateRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReaderStateRepository {
        return ReaderStateRepository(
            state = scope.get<ReaderStateStore>()
        )
    }
}
