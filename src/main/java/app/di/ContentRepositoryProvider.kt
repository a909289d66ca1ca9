/*
 * Lets Koin build a ContentRepository from the RemoteDataSource registered in the calling scope,
 * looked up by class alone, with a new instance per invocation.
 */
package app.di

import content.ContentRepository
import data.RemoteDataSource
import org.koin.core.scope.Scope as OwnerScope
import di.parameters.ParametersHolder
import kotlin.jvm.internal.Lambda

internal object ContentRepositoryProvider :
    Lambda<ContentRepository>(2),
    Function2<OwnerScope, ParametersHolder, ContentRepository> {
    override fun invoke(scope: OwnerScope, params: ParametersHolder): ContentRepository =
        ContentRepository(scope.get(RemoteDataSource::class, null, null))
}
