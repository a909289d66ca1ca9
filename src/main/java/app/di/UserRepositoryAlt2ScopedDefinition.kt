/*
 * Yields a new UserRepository for Koin on every invocation, built over the ApiService that the
 * scope resolves under the UserDataSource alias.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.data.ApiService as UserDataSource
import repository.UserRepository
import kotlin.jvm.internal.Lambda

internal class UserRepositoryAlt2ScopedDefinition : Lambda<UserRepository>(2), Function2<Scope, ParametersHolder, UserRepository> {
  /**
   * The receiver alone supplies the UserDataSource; the second parameter is never touched here.
   */
  override operator fun invoke(scope: Scope, it: ParametersHolder): UserRepository =
      UserRepository(scope.get(UserDataSource::class, null, null))

  companion object {
    // Field-free, so one shared instance serves all resolutions.
    val instance: UserRepositoryAlt2ScopedDefinition = UserRepositoryAlt2ScopedDefinition()
  }
}
