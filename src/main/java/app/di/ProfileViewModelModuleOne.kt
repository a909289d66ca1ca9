package app.di

import app.data.ApiService
import domain.UserRepository

/**
 * Builds a new UserRepository on every invoke; the object holds no state.
 */
internal object ProfileViewModelModuleOne :
    Function2<oy.a_2, ly.a_2, UserRepository> {
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2
    ) = UserRepository(
        scope.f(ApiService::class, null, null)
    )
}
