package app.di

import app.data.ApiService
import domain.UserRepository

/**
 * Same construction as ProfileViewModelModuleOne; each invoke still yields a separate
 * UserRepository.
 */
internal object ScopedUserRepositoryDefinition : Function2<oy.a_2, ly.a_2, UserRepository> {
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2
    ) = UserRepository(
        scope.f(ApiService::class, null, null)
    )
}
