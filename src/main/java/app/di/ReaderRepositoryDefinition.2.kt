package app.di

import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import reader.ReaderRepository

/**
 * ReaderRepository needs only readerApi, resolved from p1 by its type.
 */
internal object ReaderRepositoryDefinition : Function2<Scope, ParametersHolder, ReaderRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = ReaderRepository(
        readerApi = p1.get(),
    )
}
