/*
 * Supplies Koin with a new LoanUseCase on each call, wrapping the unqualified ApiService that the
 * scope resolves under the UserDataSource alias.
 */
package app.di

import app.data.ApiService as UserDataSource
import kotlin.jvm.internal.Lambda
import loans.LoanUseCase

internal class LoanUseCaseScopedDefinition : Lambda<LoanUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder,
    LoanUseCase> {
  /**
   * LoanUseCase is built from UserDataSource; nothing from the second argument is used.
   */
  override operator fun invoke(
    scope: org.koin.core.scope.Scope,
    it: org.koin.core.parameter.ParametersHolder,
  ): LoanUseCase = LoanUseCase(scope.get(UserDataSource::class, null, null))

  companion object {
    // Having no fields, the class needs only this one shared instance.
    val instance: LoanUseCaseScopedDefinition = LoanUseCaseScopedDefinition()
  }
}
