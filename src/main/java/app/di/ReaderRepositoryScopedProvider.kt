package app.di

import android.content.Context
import repository.ReaderRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ReaderRepositoryScopedProvider : Lambda<ReaderRepository>(2), Function2<Scope, ParametersHolder, ReaderRepository> {
    /**
     * The parameters holder is unused; ReaderRepository depends only on the app's context.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ReaderRepository {
        return ReaderRepository(scope.get<Context>(null, null))
    }
}
