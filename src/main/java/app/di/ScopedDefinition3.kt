package app.di

import data.StateDataSource
import kotlin.jvm.internal.Lambda
import readerstate.ReaderStateRepository

internal class ScopedDefinition3 : Lambda<ReaderStateRepository>(2), Function2<oy.a_2,
    ly.a_2, ReaderStateRepository> {
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): ReaderStateRepository = ReaderStateRepository(`$this$scoped`.f(StateDataSource::class, null, null))

  companion object {
    // It holds no fields, so one shared instance can be reused for every invocation.
    val instance: ScopedDefinition3 = ScopedDefinition3()
  }
}
