package app.di

import data.LibraryDataSource
import domain.LoanRepository
import kotlin.jvm.internal.Lambda

internal class ScopedDefinition10 : Lambda<LoanRepository>(2), Function2<oy.a_2,
    ly.a_2, LoanRepository> {
  /**
   * Same LibraryDataSource lookup as the RenewLoanUseCase, LibraryRepository and ProfileRepository
   * definitions.
   */
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): LoanRepository = LoanRepository(`$this$scoped`.f(LibraryDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition10 = ScopedDefinition10()
  }
}
