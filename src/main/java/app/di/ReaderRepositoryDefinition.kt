package app.di

import app.data.ReaderRepository
import local.ReaderConfig
import app.data.source.UserPreferences
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments go in constructor order, ReaderConfig then UserPreferences, each resolved from the
 * scope.
 */
object ReaderRepositoryDefinition :
    Function2<Scope, ParametersHolder, ReaderRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ReaderRepository = ReaderRepository(
            scope.`get`<ReaderConfig>(),
            scope.`get`<UserPreferences>())
}
