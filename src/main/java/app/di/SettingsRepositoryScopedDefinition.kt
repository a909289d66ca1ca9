/*
 * Builds a SettingsRepository for Koin each time it is called, from the SettingsDataSource that
 * the scope resolves unqualified; Koin throws if none is registered.
 */
package app.di

import data.SettingsDataSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import records.SettingsRepository

/**
 * The 2 passed to Lambda matches the two parameters of Function2 here.
 */
internal class SettingsRepositoryScopedDefinition : Lambda<SettingsRepository>(2), Function2<Scope,
    ParametersHolder, SettingsRepository> {
  /**
   * The ParametersHolder is never read.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): SettingsRepository = SettingsRepository(scope.get(SettingsDataSource::class, null, null))

  companion object {
    // Stateless shared instance.
    val instance: SettingsRepositoryScopedDefinition = SettingsRepositoryScopedDefinition()
  }
}
