package app.di

import app.data.ReaderDataSource
import domain.ReaderUseCase
import kotlin.jvm.internal.Lambda

internal class FactoryDefinition3 : Lambda<ReaderUseCase>(2), Function2<oy.a_2, ly.a_2,
    ReaderUseCase> {
  /**
   * ReaderUseCase is built from ReaderDataSource; the second argument is left unread.
   */
  override operator fun invoke(`$this$factory`: oy.a_2, it: ly.a_2): ReaderUseCase =
      ReaderUseCase(`$this$factory`.f(ReaderDataSource::class, null, null))

  companion object {
    val instance: FactoryDefinition3 = FactoryDefinition3()
  }
}
