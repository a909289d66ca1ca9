/*
 * Constructs a RecordRssRepository around the ApiService resolved from the calling scope; invoke
 * does no caching, so each call returns a new repository.
 */
package app.di

import app.data.ApiService
import org.koin.core.scope.Scope as OwnerScope
import di.parameters.ParametersHolder
import records.RecordRssRepository
import kotlin.jvm.internal.Lambda

internal object RecordRssRepositoryProvider :
    Lambda<RecordRssRepository>(2),
    Function2<OwnerScope, ParametersHolder, RecordRssRepository> {
    override fun invoke(scope: OwnerScope, params: ParametersHolder): RecordRssRepository =
        RecordRssRepository(scope.get(ApiService::class, null, null))
}
