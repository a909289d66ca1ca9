/*
 * Gives Koin a ReaderConfigRepository built on the ApiService resolved from the calling scope, the
 * same unqualified dependency the analytics and user factories consume.
 */
package app.di

import config.ReaderConfigRepository
import app.data.ApiService
import org.koin.core.scope.Scope as OwnerScope
import di.parameters.ParametersHolder
import kotlin.jvm.internal.Lambda

internal object ReaderConfigRepositoryProvider :
    Lambda<ReaderConfigRepository>(2),
    Function2<OwnerScope, ParametersHolder, ReaderConfigRepository> {
    override fun invoke(scope: OwnerScope, params: ParametersHolder): ReaderConfigRepository =
        ReaderConfigRepository(scope.get(ApiService::class, null, null))
}
