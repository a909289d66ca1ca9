/*
 * Builds GetLoanByRecordIdUseCase from the ApiService that the Koin scope resolves, imported under
 * the alias UserDataSource. It names Koin's Scope and ParametersHolder by full path instead of
 * importing them.
 */
package app.di

import app.data.ApiService as UserDataSource
import kotlin.jvm.internal.Lambda
import loans.GetLoanByRecordIdUseCase

internal class GetLoanByRecordIdUseCaseScopedDefinition : Lambda<GetLoanByRecordIdUseCase>(2), Function2<org.koin.core.scope.Scope,
    org.koin.core.parameter.ParametersHolder, GetLoanByRecordIdUseCase> {
  /**
   * GetLoanByRecordIdUseCase takes UserDataSource, not LibraryDataSource; the second argument is
   * ignored.
   */
  override operator fun invoke(
    scope: org.koin.core.scope.Scope,
    it: org.koin.core.parameter.ParametersHolder,
  ): GetLoanByRecordIdUseCase = GetLoanByRecordIdUseCase(scope.get(UserDataSource::class, null, null))

  companion object {
    // The class is stateless, so this one shared instance can be registered wherever the
    // definition is needed.
    val instance: GetLoanByRecordIdUseCaseScopedDefinition = GetLoanByRecordIdUseCaseScopedDefinition()
  }
}
