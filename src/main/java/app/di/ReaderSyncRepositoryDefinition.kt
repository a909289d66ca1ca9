/*
 * Builds a ReaderSyncRepository around the reader sync service, resolved by type from the Koin
 * scope p1; p2 is unused.
 */
package app.di

import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import sync.ReaderSyncRepository

internal object ReaderSyncRepositoryDefinition : Function2<Scope, ParametersHolder, ReaderSyncRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = ReaderSyncRepository(
        readerSyncService = p1.get(),
    )
}
