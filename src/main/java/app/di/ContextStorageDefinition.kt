package app.di

import android.content.Context
import storage.LocalStorage

/**
 * Builds a new LocalStorage per invoke; it depends on an Android Context obtained from scope.
 */
internal object ContextStorageDefinition : Function2<oy.a_2, ly.a_2, LocalStorage> {
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2,
    ): LocalStorage = LocalStorage(
        scope.f(Context::class, null, null)
    )
}
