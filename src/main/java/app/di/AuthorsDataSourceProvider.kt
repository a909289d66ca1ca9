/*
 * Builds an AuthorsDataSource on top of the ReaderDataSource resolved from the calling scope; each
 * invoke constructs a fresh instance around that resolved dependency.
 */
package app.di

import authors.AuthorsDataSource
import app.data.ReaderDataSource
import org.koin.core.scope.Scope as OwnerScope
import di.parameters.ParametersHolder
import kotlin.jvm.internal.Lambda

internal object AuthorsDataSourceProvider :
    Lambda<AuthorsDataSource>(2),
    Function2<OwnerScope, ParametersHolder, AuthorsDataSource> {
    override fun invoke(scope: OwnerScope, params: ParametersHolder): AuthorsDataSource =
        AuthorsDataSource(scope.get(ReaderDataSource::class, null, null))
}
