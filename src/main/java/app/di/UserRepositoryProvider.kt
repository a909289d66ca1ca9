/*
 * Gives Koin a UserRepository built from the scope's ApiService; each invocation resolves that
 * service and returns a newly constructed repository.
 */
package app.di

import app.data.ApiService
import org.koin.core.scope.Scope
import di.parameters.ParametersHolder
import repository.UserRepository
import kotlin.jvm.internal.Lambda

private object UserRepositoryProvider :
    Lambda<UserRepository>(2),
    Function2<Scope, ParametersHolder, UserRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserRepository =
        UserRepository(scope.get(ApiService::class, null, null))
}
