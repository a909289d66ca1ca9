package app.di

import app.data.ApiService
import domain.ReaderRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedProviderR8 : Lambda<ReaderRepository>(2), Function2<Scope, ParametersHolder, ReaderRepository> {
    /**
     * The parameters holder is unused; ReaderRepository depends only on the resolved ApiService.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ReaderRepository {
        return ReaderRepository(scope.get<ApiService>(null, null))
    }
}
