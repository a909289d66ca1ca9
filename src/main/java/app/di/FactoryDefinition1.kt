package app.di

import data.LibraryDataSource
import domain.RenewLoanUseCase
import kotlin.jvm.internal.Lambda

internal class FactoryDefinition1 : Lambda<RenewLoanUseCase>(2), Function2<oy.a_2, ly.a_2, RenewLoanUseCase> {
  /**
   * The second argument is unused; only the LibraryDataSource lookup feeds RenewLoanUseCase.
   */
  override operator fun invoke(
    `$this$factory`: oy.a_2,
    it: ly.a_2,
  ): RenewLoanUseCase = RenewLoanUseCase(`$this$factory`.f(LibraryDataSource::class, null, null))

  companion object {
    val instance: FactoryDefinition1 = FactoryDefinition1()
  }
}
