/*
 * Lets Koin create a SettingsStore backed by the ReaderStateStore resolved from the calling scope,
 * looked up by class with no qualifier.
 */
package app.di

import app.data.ReaderStateStore
import org.koin.core.scope.Scope
import di.parameters.ParametersHolder
import settings.SettingsStore
import kotlin.jvm.internal.Lambda

internal object SettingsStoreProvider :
    Lambda<SettingsStore>(2),
    Function2<Scope, ParametersHolder, SettingsStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsStore =
        SettingsStore(scope.get(ReaderStateStore::class, null, null))
}
