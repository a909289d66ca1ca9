package app.di

import app.data.ApiService
import domain.UserRepository

/**
 * Same construction as ScopedUserRepositoryDefinition; each invoke yields its own UserRepository.
 */
internal object ScopedUserRepositoryTwoDefinition :
    Function2<oy.a_2, ly.a_2, UserRepository> {
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2
    ) = UserRepository(
        scope.f(ApiService::class, null, null)
    )
}
