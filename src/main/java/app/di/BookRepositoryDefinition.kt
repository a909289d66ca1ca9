/*
 * Builds a BookRepository from the book API and session gateway, each resolved by type from the
 * Koin scope p1.
 */
package app.di

import books.BookRepository
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object BookRepositoryDefinition : Function2<Scope, ParametersHolder, BookRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = BookRepository(
        bookApi = p1.get(),
        sessionGateway = p1.get(),
    )
}
