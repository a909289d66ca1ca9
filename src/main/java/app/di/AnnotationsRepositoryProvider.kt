/*
 * Supplies Koin with a factory for AnnotationsRepository that resolves ReaderSyncService from the
 * calling scope, unqualified, and wraps it in a new repository on every call.
 */
package app.di

import app.data.ReaderSyncService
import org.koin.core.scope.Scope as OwnerScope
import loans.AnnotationsRepository
import di.parameters.ParametersHolder
import kotlin.jvm.internal.Lambda

private object AnnotationsRepositoryProvider :
    Lambda<AnnotationsRepository>(2),
    Function2<OwnerScope, ParametersHolder, AnnotationsRepository> {
    override fun invoke(scope: OwnerScope, params: ParametersHolder): AnnotationsRepository =
        AnnotationsRepository(scope.get(ReaderSyncService::class, null, null))
}
