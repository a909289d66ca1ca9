package app.di

import data.UserDataSource
import domain.UserRepository
import kotlin.jvm.internal.Lambda

internal class ScopedDefinition4 : Lambda<UserRepository>(2), Function2<oy.a_2, ly.a_2, UserRepository> {
  /**
   * Only the receiver is used, and the UserDataSource lookup runs on every call.
   */
  override operator fun invoke(`$this$scoped`: oy.a_2, it: ly.a_2): UserRepository =
      UserRepository(`$this$scoped`.f(UserDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition4 = ScopedDefinition4()
  }
}
