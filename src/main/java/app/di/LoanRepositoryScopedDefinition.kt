/*
 * Produces a LoanRepository for Koin by resolving the unqualified LoansApi from the calling scope.
 * Each invocation constructs a new repository.
 */
package app.di

import app.data.LoansApi
import domain.LoanRepository
import kotlin.jvm.internal.Lambda

internal class LoanRepositoryScopedDefinition : Lambda<LoanRepository>(2), Function2<org.koin.core.scope.Scope,
    org.koin.core.parameter.ParametersHolder, LoanRepository> {
  /**
   * Same LibraryDataSource lookup as the RenewLoanUseCase, LibraryRepository and ProfileRepository
   * definitions.
   */
  override operator fun invoke(
    scope: org.koin.core.scope.Scope,
    it: org.koin.core.parameter.ParametersHolder,
  ): LoanRepository = LoanRepository(scope.get(LoansApi::class, null, null))

  companion object {
    // The class has no fields, so this single instance can serve every resolution.
    val instance: LoanRepositoryScopedDefinition = LoanRepositoryScopedDefinition()
  }
}
