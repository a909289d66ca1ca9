/*
 * Builds a SyncAnnotationsUseCase on the reader sync service, resolved by type from the Koin
 * scope; the parameters holder is ignored.
 */
package app.di

import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import reader.SyncAnnotationsUseCase

internal object SyncAnnotationsUseCaseDefinition : Function2<Scope, ParametersHolder, SyncAnnotationsUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = SyncAnnotationsUseCase(
        readerSyncService = p1.get(),
    )
}
