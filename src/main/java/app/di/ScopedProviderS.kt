/*
 * Provides a LoanRepository built on the LoansApi from the Koin scope.
 */
package app.di

import app.data.LoansApi
import domain.LoanRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedProviderS : Lambda<LoanRepository>(2), Function2<Scope, ParametersHolder, LoanRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): LoanRepository {
        // A new repository is made per call.
        return LoanRepository(scope.get<LoansApi>(null, null))
    }
}
