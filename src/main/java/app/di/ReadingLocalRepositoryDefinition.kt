/*
 * Creates a ReadingLocalRepository from a reader data source resolved by type from the Koin scope;
 * p2 stays unused.
 */
package app.di

import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import reading.ReadingLocalRepository

internal object ReadingLocalRepositoryDefinition : Function2<Scope, ParametersHolder, ReadingLocalRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = ReadingLocalRepository(
        readerDataSource = p1.get(),
    )
}
