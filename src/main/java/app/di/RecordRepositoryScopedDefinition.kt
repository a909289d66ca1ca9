/*
 * Builds a RecordRepository for Koin per invocation, wrapping the ApiService that the scope
 * resolves, imported here as UserDataSource, with no qualifier.
 */
package app.di

import app.data.ApiService as UserDataSource
import kotlin.jvm.internal.Lambda
import records.RecordRepository

internal class RecordRepositoryScopedDefinition : Lambda<RecordRepository>(2), Function2<org.koin.core.scope.Scope,
    org.koin.core.parameter.ParametersHolder, RecordRepository> {
  /**
   * RecordRepository is built over UserDataSource; the second parameter plays no role.
   */
  override operator fun invoke(
    scope: org.koin.core.scope.Scope,
    it: org.koin.core.parameter.ParametersHolder,
  ): RecordRepository = RecordRepository(scope.get(UserDataSource::class, null, null))

  companion object {
    // No state is held, so one instance serves every resolution.
    val instance: RecordRepositoryScopedDefinition = RecordRepositoryScopedDefinition()
  }
}
