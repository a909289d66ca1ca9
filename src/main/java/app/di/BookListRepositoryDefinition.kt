/*
 * Constructs a BookListRepository, pulling both the book API and the API service from the Koin
 * scope by type; p2 is ignored.
 */
package app.di

import books.BookListRepository
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object BookListRepositoryDefinition : Function2<Scope, ParametersHolder, BookListRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = BookListRepository(
        bookApi = p1.get(),
        apiService = p1.get(),
    )
}
