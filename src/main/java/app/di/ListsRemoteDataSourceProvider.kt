/*
 * Provides Koin with a ListsRemoteDataSource wrapping the scope's ReaderApi; the same ReaderApi
 * type also feeds the lists repository factory in this package.
 */
package app.di

import app.data.ReaderApi
import org.koin.core.scope.Scope as OwnerScope
import lists.ListsRemoteDataSource
import di.parameters.ParametersHolder
import kotlin.jvm.internal.Lambda

internal object ListsRemoteDataSourceProvider :
    Lambda<ListsRemoteDataSource>(2),
    Function2<OwnerScope, ParametersHolder, ListsRemoteDataSource> {
    override fun invoke(scope: OwnerScope, params: ParametersHolder): ListsRemoteDataSource =
        ListsRemoteDataSource(scope.get(ReaderApi::class, null, null))
}
