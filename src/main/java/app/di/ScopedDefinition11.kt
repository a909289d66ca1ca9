package app.di

import app.data.ReaderDataSource
import domain.ReaderRepository
import kotlin.jvm.internal.Lambda

/**
 * It is stateless, so the shared instance below can back any number of invocations.
 */
internal class ScopedDefinition11 : Lambda<ReaderRepository>(2), Function2<oy.a_2,
    ly.a_2, ReaderRepository> {
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): ReaderRepository = ReaderRepository(`$this$scoped`.f(ReaderDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition11 = ScopedDefinition11()
  }
}
