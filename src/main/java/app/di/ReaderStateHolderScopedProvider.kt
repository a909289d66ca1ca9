/*
 * Provides a ReaderStateHolder wrapping the ReaderStateStore resolved from the Koin scope.
 */
package app.di

import app.data.ReaderStateStore
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import readerstate.ReaderStateHolder

internal object ReaderStateHolderScopedProvider : Lambda<ReaderStateHolder>(2), Function2<Scope, ParametersHolder, ReaderStateHolder> {
    override fun invoke(scope: Scope, it: ParametersHolder): ReaderStateHolder {
        // A new holder is built per call; the store comes from Koin.
        return ReaderStateHolder(scope.get<ReaderStateStore>(null, null))
    }
}
