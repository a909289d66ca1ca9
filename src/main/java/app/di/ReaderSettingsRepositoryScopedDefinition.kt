/*
 * Constructs a ReaderSettingsRepository for Koin on each invocation from the ReaderSettingsApi
 * resolved in the scope, with both the qualifier and the parameters left null.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.ReaderSettingsApi
import readersettings.ReaderSettingsRepository
import kotlin.jvm.internal.Lambda

internal class ReaderSettingsRepositoryScopedDefinition : Lambda<ReaderSettingsRepository>(2), Function2<Scope,
    ParametersHolder, ReaderSettingsRepository> {
  /**
   * Builds a ReaderSettingsRepository from ReaderSettingsApi; the second parameter is never read
   * here.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): ReaderSettingsRepository = ReaderSettingsRepository(scope.get(ReaderSettingsApi::class, null, null))

  companion object {
    // The class carries no fields, so this one instance can be reused for every call.
    val instance: ReaderSettingsRepositoryScopedDefinition = ReaderSettingsRepositoryScopedDefinition()
  }
}
