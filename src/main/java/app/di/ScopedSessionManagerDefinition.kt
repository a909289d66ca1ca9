/*
 * Creates a SessionManager around the ReaderRepository resolved in the scope; each invoke builds a
 * new SessionManager, and how it is registered sets its lifetime.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ReaderRepository
import session.SessionManager

internal object ScopedSessionManagerDefinition :
    Function2<Scope, ParametersHolder, SessionManager> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = SessionManager(
        scope.get(ReaderRepository::class, null, null)
    )
}
