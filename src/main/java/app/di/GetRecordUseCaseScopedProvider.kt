/*
 * Provides a GetRecordUseCase built from the ApiService in the Koin scope.
 */
package app.di

import app.data.ApiService
import kotlin.jvm.internal.Lambda
import loans.GetRecordUseCase
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRecordUseCaseScopedProvider : Lambda<GetRecordUseCase>(2), Function2<Scope, ParametersHolder, GetRecordUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetRecordUseCase {
        // Resolution fails with a Koin exception if no ApiService is defined.
        return GetRecordUseCase(scope.get<ApiService>(null, null))
    }
}
