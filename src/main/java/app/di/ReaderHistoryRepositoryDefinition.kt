/*
 * Creates a ReaderHistoryRepository over the reader API, which the Koin scope resolves by type; p2
 * is not read.
 */
package app.di

import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import reader.ReaderHistoryRepository

internal object ReaderHistoryRepositoryDefinition : Function2<Scope, ParametersHolder, ReaderHistoryRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = ReaderHistoryRepository(
        readerApi = p1.get(),
    )
}
