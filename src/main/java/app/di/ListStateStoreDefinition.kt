/*
 * Builds a ListStateStore over the scope's ReaderStateStore, the same store that the
 * RecordStateCache and RecordStateRepository definitions pass on.
 */
package app.di

import app.data.ReaderStateStore
import lists.ListStateStore
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ListStateStoreDefinition :
    Function2<Scope, ParametersHolder, ListStateStore> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): ListStateStore {
        return ListStateStore(
            recordStateStore = owner.get<ReaderStateStore>()
        )
    }
}
