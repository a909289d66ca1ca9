package app.di

import app.data.ApiService
import injection.OwnerScope
import di.parameters.ParametersHolder
import repositories.UserRepository
import kotlin.jvm.internal.Lambda

private object UserRepositoryProvider :
    Lambda<UserRepository>(2),
    Function2<OwnerScope, ParametersHolder, UserRepository> {
    /**
     * UserRepository depends on ApiService alone, and each invocation returns a new instance.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): UserRepository =
        UserRepository(scope.get(ApiService::class, null, null))
}
