package app.di

import app.data.UserApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import repository.ProfileRepository

/**
 * Builds a ProfileRepository over the scope's UserApi; the holder parameters are unused.
 */
private object ProfileRepositoryDefinition : Function2<Scope, ParametersHolder, ProfileRepository> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): ProfileRepository {
        return ProfileRepository(
            userApi = owner.get<UserApi>()
        )
    }
}
