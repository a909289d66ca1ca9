package app.di

import kotlin.jvm.internal.Lambda
import session.SessionRepository
import sessiondata.SessionDataSource

internal class ScopedDefinition8 : Lambda<SessionRepository>(2), Function2<oy.a_2,
    ly.a_2, SessionRepository> {
  /**
   * Wraps the SessionDataSource lookup result; the second argument plays no part.
   */
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): SessionRepository = SessionRepository(`$this$scoped`.f(SessionDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition8 = ScopedDefinition8()
  }
}
