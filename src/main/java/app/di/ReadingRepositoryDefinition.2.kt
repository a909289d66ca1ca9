package app.di

import app.data.ApiService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import repository.ReadingRepository

/**
 * Builds a ReadingRepository over the scope's ApiService; the holder parameters are never used.
 */
private object ReadingRepositoryDefinition : Function2<Scope, ParametersHolder, ReadingRepository> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): ReadingRepository {
        return ReadingRepository(
            apiService = owner.get<ApiService>()
        )
    }
}
