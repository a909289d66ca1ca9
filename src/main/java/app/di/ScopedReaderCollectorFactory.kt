/*
 * Creates a new ReaderCollector over the scope's ReaderApi on each call, and the passed parameters
 * play no part.
 */
package app.di

import app.data.ReaderApi
import app.reader.ReaderCollector
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedReaderCollectorFactory : Function2<Scope, ParametersHolder, ReaderCollector> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): ReaderCollector = ReaderCollector(scope.get<ReaderApi>())
}
