package app.di

import data.UserDataSource
import domain.UserRepository
import kotlin.jvm.internal.Lambda

internal class ScopedDefinition15 : Lambda<UserRepository>(2), Function2<oy.a_2, ly.a_2, UserRepository> {
  /**
   * Same construction as ScopedDefinition4 and ScopedDefinition17: a UserRepository over
   * UserDataSource.
   */
  override operator fun invoke(`$this$scoped`: oy.a_2, it: ly.a_2): UserRepository =
      UserRepository(`$this$scoped`.f(UserDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition15 = ScopedDefinition15()
  }
}
