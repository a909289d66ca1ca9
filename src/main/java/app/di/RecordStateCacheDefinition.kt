/*
 * Creates RecordStateCache around the scope's ReaderStateStore, passed as recordStateStore. The
 * holder is ignored, and each invocation yields a fresh cache object.
 */
package app.di

import app.data.ReaderStateStore
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import records.RecordStateCache

internal object RecordStateCacheDefinition :
    Function2<Scope, ParametersHolder, RecordStateCache> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): RecordStateCache {
        return RecordStateCache(
            recordStateStore = owner.get<ReaderStateStore>()
        )
    }
}
