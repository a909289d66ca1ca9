package app.di

import app.data.ReaderStateStore
import injection.OwnerScope
import di.parameters.ParametersHolder
import settings.SettingsStore
import kotlin.jvm.internal.Lambda

private object SettingsStoreProvider :
    Lambda<SettingsStore>(2),
    Function2<OwnerScope, ParametersHolder, SettingsStore> {
    /**
     * SettingsStore is layered on ReaderStateStore, and each call builds a new store around it.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): SettingsStore =
        SettingsStore(scope.get(ReaderStateStore::class, null, null))
}
