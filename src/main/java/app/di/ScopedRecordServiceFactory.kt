/*
 * Creates a new GetRecordByIdUseCase over the scope's ApiService on each call, the same
 * construction ScopedRecordCatalogFactory performs.
 */
package app.di

import app.data.ApiService
import records.GetRecordByIdUseCase
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedRecordServiceFactory : Function2<Scope, ParametersHolder, GetRecordByIdUseCase> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): GetRecordByIdUseCase = GetRecordByIdUseCase(scope.get<ApiService>())
}
