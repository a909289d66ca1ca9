/*
 * Builds a RenewLoanUseCase on the LoansApi resolved from the scope.
 */
package app.di

import app.data.LoansApi
import kotlin.jvm.internal.Lambda
import loans.RenewLoanUseCase
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object RenewLoanUseCaseScopedProvider : Lambda<RenewLoanUseCase>(2), Function2<Scope, ParametersHolder, RenewLoanUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): RenewLoanUseCase {
        // Null qualifier and parameters select the default LoansApi.
        return RenewLoanUseCase(scope.get<LoansApi>(null, null))
    }
}
