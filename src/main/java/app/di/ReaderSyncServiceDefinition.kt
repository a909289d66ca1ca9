/*
 * Koin definition that builds a ReaderSyncService from the scope's LocalStorage and ReaderConfig;
 * if either one is not declared, resolution fails.
 */
package app.di

import app.data.ReaderSyncService
import local.LocalStorage
import local.ReaderConfig
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

object ReaderSyncServiceDefinition :
    Function2<Scope, ParametersHolder, ReaderSyncService> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ReaderSyncService = ReaderSyncService(
            scope.`get`<LocalStorage>(),
            scope.`get`<ReaderConfig>())
}
