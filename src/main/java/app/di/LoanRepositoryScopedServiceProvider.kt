/*
 * Constructs a LoanRepository from the LoansApi resolved in the scope, imported here under the
 * LoanApi alias; invoke never reads its parameters.
 */
package app.di

import app.data.LoansApi as LoanApi
import di.parameters.ParametersHolder
import domain.LoanRepository
import org.koin.core.scope.Scope

internal object LoanRepositoryScopedServiceProvider : Function2<Scope, ParametersHolder, LoanRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoanRepository {
        return LoanRepository(
            api = scope.get<LoanApi>()
        )
    }
}
