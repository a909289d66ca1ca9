/*
 * Hands Koin a new ProfileRepository per call, backed by the unqualified ProfileApi found in the
 * scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.ProfileApi
import app.domain.ProfileRepository
import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 2 lines up with the Scope and ParametersHolder arguments.
 */
internal class ProfileRepositoryScopedDefinition : Lambda<ProfileRepository>(2), Function2<Scope,
    ParametersHolder, ProfileRepository> {
  /**
   * ProfileRepository takes only a ProfileApi; the second parameter contributes nothing.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): ProfileRepository = ProfileRepository(scope.get(ProfileApi::class, null, null))

  companion object {
    // Stateless, so this shared instance is enough.
    val instance: ProfileRepositoryScopedDefinition = ProfileRepositoryScopedDefinition()
  }
}
