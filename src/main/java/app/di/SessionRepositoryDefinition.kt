/*
 * Creates SessionRepository over the ReaderSessionService found by type in the scope, with no
 * qualifier; values passed through ParametersHolder are never consulted.
 */
package app.di

import app.data.ReaderSessionService
import app.session.SessionRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionRepositoryDefinition : Lambda<SessionRepository>(2), Function2<Scope, ParametersHolder,
    SessionRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      SessionRepository(scope.get(ReaderSessionService::class, null, null))
}
