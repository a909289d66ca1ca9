/*
 * Creates a StatusSaver for Koin per call over the ApiService, aliased UserDataSource, resolved
 * from the scope without qualifier or parameters.
 */
package app.di

import app.domain.usecase.StatusSaver
import app.data.ApiService as UserDataSource
import kotlin.jvm.internal.Lambda

internal class StatusSaverScopedDefinition : Lambda<StatusSaver>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder,
    StatusSaver> {
  /**
   * StatusSaver takes the UserDataSource result directly; the second parameter stays unused.
   */
  override operator fun invoke(scope: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): StatusSaver =
      StatusSaver(scope.get(UserDataSource::class, null, null))

  companion object {
    // The class has no fields, so this single instance is reused.
    val instance: StatusSaverScopedDefinition = StatusSaverScopedDefinition()
  }
}
