package app.di

import app.data.ApiService as UserDataSource
import kotlin.jvm.internal.Lambda
import records.RecordRepository

internal class ScopedDefinition23 : Lambda<RecordRepository>(2), Function2<oy.a_2,
    ly.a_2, RecordRepository> {
  /**
   * RecordRepository is built over UserDataSource; the second parameter plays no role.
   */
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): RecordRepository = RecordRepository(`$this$scoped`.f(UserDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition23 = ScopedDefinition23()
  }
}
