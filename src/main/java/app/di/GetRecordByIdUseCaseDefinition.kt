/*
 * Creates GetRecordByIdUseCase with the scope's ApiService as apiService, the same dependency the
 * loans-records and user repository definitions resolve. Holder parameters are ignored.
 */
package app.di

import app.data.ApiService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import records.GetRecordByIdUseCase

internal object GetRecordByIdUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetRecordByIdUseCase> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): GetRecordByIdUseCase {
        return GetRecordByIdUseCase(
            apiService = owner.get<ApiService>()
        )
    }
}
