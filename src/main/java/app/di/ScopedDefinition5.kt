package app.di

import app.domain.usecase.StatusSaver
import app.data.ApiService as UserDataSource
import kotlin.jvm.internal.Lambda

internal class ScopedDefinition5 : Lambda<StatusSaver>(2), Function2<oy.a_2, ly.a_2,
    StatusSaver> {
  /**
   * StatusSaver takes the UserDataSource result directly; the second parameter stays unused.
   */
  override operator fun invoke(`$this$scoped`: oy.a_2, it: ly.a_2): StatusSaver =
      StatusSaver(`$this$scoped`.f(UserDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition5 = ScopedDefinition5()
  }
}
