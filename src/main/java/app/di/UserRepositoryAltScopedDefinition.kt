/*
 * Gives Koin a fresh UserRepository on each call, built on the ApiService the scope resolves with
 * no qualifier; Koin throws when that service has no definition.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.data.ApiService as UserDataSource
import repository.UserRepository
import kotlin.jvm.internal.Lambda

internal class UserRepositoryAltScopedDefinition : Lambda<UserRepository>(2), Function2<Scope, ParametersHolder, UserRepository> {
  /**
   * Same construction as UserRepositoryScopedDefinition and UserRepositoryAlt2ScopedDefinition: a
   * UserRepository over UserDataSource.
   */
  override operator fun invoke(scope: Scope, it: ParametersHolder): UserRepository =
      UserRepository(scope.get(UserDataSource::class, null, null))

  companion object {
    // Nothing is stored per call, so this one instance is enough.
    val instance: UserRepositoryAltScopedDefinition = UserRepositoryAltScopedDefinition()
  }
}
