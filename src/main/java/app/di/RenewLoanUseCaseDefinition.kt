/*
 * Supplies RenewLoanUseCase with the LoansApi resolved from the scope as its apiService,
 * constructing a new use case on each invocation.
 */
package app.di

import app.data.LoansApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import loans.RenewLoanUseCase

internal object RenewLoanUseCaseDefinition : Function2<Scope, ParametersHolder, RenewLoanUseCase> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): RenewLoanUseCase {
        return RenewLoanUseCase(
            apiService = owner.get<LoansApi>()
        )
    }
}
