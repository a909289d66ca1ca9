/*
 * Creates RecordStateRepository around the scope's ReaderStateStore.
 * UserListDetailViewModelDefinition resolves this repository type from the scope for its
 * recordStateRepository argument.
 */
package app.di

import app.data.ReaderStateStore
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import records.RecordStateRepository

internal object RecordStateRepositoryDefinition :
    Function2<Scope, ParametersHolder, RecordStateRepository> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): RecordStateRepository {
        return RecordStateRepository(
            recordStateStore = owner.get<ReaderStateStore>()
        )
    }
}
