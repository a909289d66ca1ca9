/*
 * Supplies Koin with a LocalStorage built around the Context resolved from the calling scope,
 * created anew on each invoke.
 */
package app.di

import android.content.Context
import local.LocalStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextStorageDefinition : Function2<Scope, ParametersHolder, LocalStorage> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): LocalStorage = LocalStorage(
        scope.get(Context::class, null, null)
    )
}
