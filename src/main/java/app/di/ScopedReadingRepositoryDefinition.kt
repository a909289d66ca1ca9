package app.di

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import app.data.ReadingApi
import repository.ReadingRepository

/**
 * Builds a new ReadingRepository on every invoke from the ReadingApi obtained from scope.
 */
internal object ScopedReadingRepositoryDefinition :
    Function2<Scope, ParametersHolder, ReadingRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = ReadingRepository(
        scope.get(ReadingApi::class, null, null)
    )
}
