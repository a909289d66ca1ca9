/*
 * Creates a new ReaderService over the scope's ReaderApi on each call, the same construction
 * ScopedReaderServiceFactory performs.
 */
package app.di

import app.data.ReaderApi
import app.reader.ReaderService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedReaderSyncFactory : Function2<Scope, ParametersHolder, ReaderService> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): ReaderService = ReaderService(scope.get<ReaderApi>())
}
