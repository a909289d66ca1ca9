/*
 * Wires a ChallengesRepository to the ReaderApi resolved from the scope; each call constructs a
 * new repository and the parameters argument is never read.
 */
package app.di

import app.data.ReaderApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import domain.ChallengesRepository

internal object ChallengesRepositoryScopedServiceProvider : Function2<Scope, ParametersHolder, ChallengesRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChallengesRepository {
        return ChallengesRepository(
            api = scope.get<ReaderApi>()
        )
    }
}
