package app.di

import data.LibraryDataSource
import domain.ProfileRepository
import kotlin.jvm.internal.Lambda

internal class ScopedDefinition19 : Lambda<ProfileRepository>(2), Function2<oy.a_2,
    ly.a_2, ProfileRepository> {
  /**
   * ProfileRepository takes only a LibraryDataSource; the second parameter contributes nothing.
   */
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): ProfileRepository = ProfileRepository(`$this$scoped`.f(LibraryDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition19 = ScopedDefinition19()
  }
}
