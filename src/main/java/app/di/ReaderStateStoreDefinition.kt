/*
 * Koin definition that builds a ReaderStateStore from LocalStorage and SessionGateway, resolved in
 * that order from the scope, so both must be declared.
 */
package app.di

import app.data.ReaderStateStore
import local.LocalStorage
import session.SessionGateway
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

object ReaderStateStoreDefinition :
    Function2<Scope, ParametersHolder, ReaderStateStore> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ReaderStateStore = ReaderStateStore(
            scope.`get`<LocalStorage>(),
            scope.`get`<SessionGateway>())
}
