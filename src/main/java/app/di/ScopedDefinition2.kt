package app.di

import app.data.ReaderDataSource
import domain.ReaderSettingsRepository
import kotlin.jvm.internal.Lambda

internal class ScopedDefinition2 : Lambda<ReaderSettingsRepository>(2), Function2<oy.a_2,
    ly.a_2, ReaderSettingsRepository> {
  /**
   * Builds a ReaderSettingsRepository from ReaderDataSource; the second parameter is never read
   * here.
   */
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): ReaderSettingsRepository = ReaderSettingsRepository(`$this$scoped`.f(ReaderDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition2 = ScopedDefinition2()
  }
}
