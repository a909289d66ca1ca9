package app.di

import app.data.ApiService as UserDataSource
import kotlin.jvm.internal.Lambda
import loans.LoanUseCase

internal class ScopedDefinition14 : Lambda<LoanUseCase>(2), Function2<oy.a_2, ly.a_2,
    LoanUseCase> {
  /**
   * LoanUseCase is built from UserDataSource; nothing from the second argument is used.
   */
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): LoanUseCase = LoanUseCase(`$this$scoped`.f(UserDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition14 = ScopedDefinition14()
  }
}
