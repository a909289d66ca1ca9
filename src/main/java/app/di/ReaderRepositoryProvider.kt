package app.di

import android.content.Context
import org.koin.core.scope.Scope as OwnerScope
import di.parameters.ParametersHolder
import repository.ReaderRepository
import kotlin.jvm.internal.Lambda

private object ReaderRepositoryProvider :
    Lambda<ReaderRepository>(2),
    Function2<OwnerScope, ParametersHolder, ReaderRepository> {
    /**
     * Resolves only the app's context, so no API service is needed to build this repository.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): ReaderRepository =
        ReaderRepository(scope.get(Context::class, null, null))
}
