/*
 * Builds an AuthorsRepository from the AuthenticationRepository in the scope; the Koin types are
 * written fully qualified instead of imported, with identical meaning.
 */
package app.di

import app.data.AuthenticationRepository
import domain.AuthorsRepository

internal object ScopedAuthorsRepositoryDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AuthorsRepository> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ) = AuthorsRepository(
        scope.get(AuthenticationRepository::class, null, null)
    )
}
