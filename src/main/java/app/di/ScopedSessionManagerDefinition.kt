package app.di

import repository.ReaderRepository
import session.SessionManager

/**
 * Builds a new SessionManager on every invoke from the ReaderRepository obtained from scope.
 */
internal object ScopedSessionManagerDefinition :
    Function2<oy.a_2, ly.a_2, SessionManager> {
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2
    ) = SessionManager(
        scope.f(ReaderRepository::class, null, null)
    )
}
