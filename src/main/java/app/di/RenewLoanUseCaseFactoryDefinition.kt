/*
 * Produces a new RenewLoanUseCase for Koin on each call, fed by the LoansApi resolved unqualified
 * from the scope.
 */
package app.di

import app.data.LoansApi
import loans.RenewLoanUseCase
import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 2 corresponds to the two Function2 arguments.
 */
internal class RenewLoanUseCaseFactoryDefinition : Lambda<RenewLoanUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, RenewLoanUseCase> {
  /**
   * The second argument is unused; only the LibraryDataSource lookup feeds RenewLoanUseCase.
   */
  override operator fun invoke(
    scope: org.koin.core.scope.Scope,
    it: org.koin.core.parameter.ParametersHolder,
  ): RenewLoanUseCase = RenewLoanUseCase(scope.get(LoansApi::class, null, null))

  companion object {
    // Shared, field-free instance.
    val instance: RenewLoanUseCaseFactoryDefinition = RenewLoanUseCaseFactoryDefinition()
  }
}
