/*
 * Each call constructs a ReadingHistoryRepository around the ReaderApi from the given scope;
 * values passed through parameters have no influence on the result.
 */
package app.di

import app.data.ReaderApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import repository.ReadingHistoryRepository

internal object ReadingHistoryRepositoryScopedServiceProvider : Function2<Scope, ParametersHolder, ReadingHistoryRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReadingHistoryRepository {
        return ReadingHistoryRepository(
            api = scope.get<ReaderApi>()
        )
    }
}
