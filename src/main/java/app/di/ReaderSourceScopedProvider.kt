/*
 * Creates a ReaderSource backed by the ReaderApi from the Koin scope; the parameters holder goes
 * unused.
 */
package app.di

import app.data.ReaderApi
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import reader.ReaderSource

internal object ReaderSourceScopedProvider : Lambda<ReaderSource>(2), Function2<Scope, ParametersHolder, ReaderSource> {
    override fun invoke(scope: Scope, it: ParametersHolder): ReaderSource {
        return ReaderSource(scope.get<ReaderApi>(null, null))
    }
}
