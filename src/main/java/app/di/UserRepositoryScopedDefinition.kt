/*
 * Creates a UserRepository around app.data.ApiService, imported under the alias UserDataSource and
 * resolved from the Koin scope. The holder argument is ignored, and the companion keeps one shared
 * definition.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.data.ApiService as UserDataSource
import repository.UserRepository
import kotlin.jvm.internal.Lambda

internal class UserRepositoryScopedDefinition : Lambda<UserRepository>(2), Function2<Scope, ParametersHolder, UserRepository> {
  override operator fun invoke(scope: Scope, it: ParametersHolder): UserRepository =
      UserRepository(scope.get(UserDataSource::class, null, null))

  companion object {
    val instance: UserRepositoryScopedDefinition = UserRepositoryScopedDefinition()
  }
}
