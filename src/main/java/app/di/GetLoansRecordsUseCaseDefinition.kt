/*
 * Supplies a GetLoansRecordsUseCase built around the ApiService resolved from the scope. It
 * creates a new use case on every invocation and ignores holder parameters.
 */
package app.di

import app.data.ApiService
import loans.GetLoansRecordsUseCase
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object GetLoansRecordsUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetLoansRecordsUseCase> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): GetLoansRecordsUseCase {
        return GetLoansRecordsUseCase(
            apiService = owner.get<ApiService>()
        )
    }
}
