/*
 * Builds a ReadingDataRepository over the reader data source that the Koin scope p1 resolves by
 * type.
 */
package app.di

import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import reading.ReadingDataRepository

internal object ReadingDataRepositoryDefinition : Function2<Scope, ParametersHolder, ReadingDataRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = ReadingDataRepository(
        readerDataSource = p1.get(),
    )
}
