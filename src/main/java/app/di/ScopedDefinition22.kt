package app.di

import app.data.ApiService as UserDataSource
import kotlin.jvm.internal.Lambda
import loans.GetLoanByRecordIdUseCase

internal class ScopedDefinition22 : Lambda<GetLoanByRecordIdUseCase>(2), Function2<oy.a_2,
    ly.a_2, GetLoanByRecordIdUseCase> {
  /**
   * GetLoanByRecordIdUseCase takes UserDataSource, not LibraryDataSource; the second argument is
   * ignored.
   */
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): GetLoanByRecordIdUseCase = GetLoanByRecordIdUseCase(`$this$scoped`.f(UserDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition22 = ScopedDefinition22()
  }
}
