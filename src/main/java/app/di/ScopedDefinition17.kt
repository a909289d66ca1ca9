package app.di

import data.UserDataSource
import domain.UserRepository
import kotlin.jvm.internal.Lambda

internal class ScopedDefinition17 : Lambda<UserRepository>(2), Function2<oy.a_2, ly.a_2, UserRepository> {
  /**
   * The receiver alone supplies the UserDataSource; the second parameter is never touched here.
   */
  override operator fun invoke(`$this$scoped`: oy.a_2, it: ly.a_2): UserRepository =
      UserRepository(`$this$scoped`.f(UserDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition17 = ScopedDefinition17()
  }
}
