/*
 * Constructs a new BookshelfRepository on each call, wiring in the ReaderApi that the given scope
 * resolves; the parameters holder is never read.
 */
package app.di

import app.data.ReaderApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import repository.BookshelfRepository

internal object BookshelfRepositoryScopedServiceProvider : Function2<Scope, ParametersHolder, BookshelfRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookshelfRepository {
        return BookshelfRepository(
            api = scope.get<ReaderApi>()
        )
    }
}
