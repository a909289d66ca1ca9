package app.di

import data.LibraryDataSource
import domain.LibraryRepository
import kotlin.jvm.internal.Lambda

/**
 * The Lambda arity of 2 matches Function2, and the class keeps no state between calls.
 */
internal class ScopedDefinition1 : Lambda<LibraryRepository>(2), Function2<oy.a_2,
    ly.a_2, LibraryRepository> {
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): LibraryRepository = LibraryRepository(`$this$scoped`.f(LibraryDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition1 = ScopedDefinition1()
  }
}
