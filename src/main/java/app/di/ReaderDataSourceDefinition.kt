/*
 * Koin definition that builds a ReaderDataSource from the LocalStorage resolved in the current
 * scope and ignores the parameters.
 */
package app.di

import app.data.ReaderDataSource
import local.LocalStorage
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

object ReaderDataSourceDefinition :
    Function2<Scope, ParametersHolder, ReaderDataSource> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ReaderDataSource = ReaderDataSource   (
            scope.`get`<LocalStorage>())
}
