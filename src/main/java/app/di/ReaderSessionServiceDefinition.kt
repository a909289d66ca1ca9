/*
 * Koin definition that builds a ReaderSessionService over the scope's LocalStorage; it does not
 * use any parameters passed at injection time.
 */
package app.di

import app.data.ReaderSessionService
import local.LocalStorage
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

object ReaderSessionServiceDefinition :
    Function2<Scope, ParametersHolder, ReaderSessionService> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ReaderSessionService = ReaderSessionService   (
            scope.`get`<LocalStorage>())
}
