package app.di

import data.SettingsDataSource
import kotlin.jvm.internal.Lambda
import records.SettingsRepository

/**
 * The 2 passed to Lambda matches the two parameters of Function2 here.
 */
internal class ScopedDefinition6 : Lambda<SettingsRepository>(2), Function2<oy.a_2,
    ly.a_2, SettingsRepository> {
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): SettingsRepository = SettingsRepository(`$this$scoped`.f(SettingsDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition6 = ScopedDefinition6()
  }
}
