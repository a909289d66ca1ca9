/*
 * Gives Koin a new SessionRepository on each invocation, wrapping the ReaderSessionService
 * resolved from the scope with no qualifier or parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import app.session.SessionRepository
import app.data.ReaderSessionService

internal class SessionRepositoryScopedDefinition : Lambda<SessionRepository>(2), Function2<Scope,
    ParametersHolder, SessionRepository> {
  /**
   * Wraps the ReaderSessionService lookup result; the second argument plays no part.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): SessionRepository = SessionRepository(scope.get(ReaderSessionService::class, null, null))

  companion object {
    // One instance suffices because the class stores nothing.
    val instance: SessionRepositoryScopedDefinition = SessionRepositoryScopedDefinition()
  }
}
