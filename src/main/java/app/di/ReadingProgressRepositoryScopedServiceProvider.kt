package app.di

import app.data.ReaderApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import progress.ReadingProgressRepository

/**
 * Each call builds a new progress repository from the ReaderApi in scope; parameters is ignored.
 */
internal object ReadingProgressRepositoryScopedServiceProvider : Function2<Scope, ParametersHolder, ReadingProgressRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReadingProgressRepository {
        return ReadingProgressRepository(
            api = scope.get<ReaderApi>()
        )
    }
}
