package app.di

import android.content.Context
import repository.ReaderRepository
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the repository of the books opened in the reader over the app's context.
 */
object ReaderRepositoryDefinition :
    Function2<Scope, ParametersHolder, ReaderRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ReaderRepository = ReaderRepository(
            scope.`get`<Context>())
}
