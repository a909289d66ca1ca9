/*
 * Builds a ListsRepository directly over ReaderApi from the calling scope, rather than over the
 * lists remote data source, creating one per call.
 */
package app.di

import app.data.ReaderApi
import org.koin.core.scope.Scope as OwnerScope
import lists.ListsRepository
import di.parameters.ParametersHolder
import kotlin.jvm.internal.Lambda

internal object ListsRepositoryProvider :
    Lambda<ListsRepository>(2),
    Function2<OwnerScope, ParametersHolder, ListsRepository> {
    override fun invoke(scope: OwnerScope, params: ParametersHolder): ListsRepository =
        ListsRepository(scope.get(ReaderApi::class, null, null))
}
