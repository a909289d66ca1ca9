/*
 * Builds ProfileRepository from the unqualified ProfileApi binding; ParametersHolder is unused, so
 * values passed at injection cannot alter the instance.
 */
package app.di

import app.data.ProfileApi
import app.domain.ProfileRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileRepositoryDefinition : Lambda<ProfileRepository>(2), Function2<Scope, ParametersHolder,
    ProfileRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      ProfileRepository(scope.get(ProfileApi::class, null, null))
}
