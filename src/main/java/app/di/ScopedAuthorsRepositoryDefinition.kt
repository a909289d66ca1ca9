package app.di

import app.data.AuthenticationRepository
import domain.AuthorsRepository

/**
 * Builds a new AuthorsRepository on every invoke from the AuthenticationRepository obtained from
 * scope.
 */
internal object ScopedAuthorsRepositoryDefinition :
    Function2<oy.a_2, ly.a_2, AuthorsRepository> {
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2
    ) = AuthorsRepository(
        scope.f(AuthenticationRepository::class, null, null)
    )
}
