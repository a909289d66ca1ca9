package app.di

import app.data.ReaderDataSource
import domain.ChallengesRepository
import kotlin.jvm.internal.Lambda

internal class ScopedDefinition7 : Lambda<ChallengesRepository>(2), Function2<oy.a_2,
    ly.a_2, ChallengesRepository> {
  /**
   * ChallengesRepository depends only on ReaderDataSource; the second parameter is ignored
   * entirely.
   */
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): ChallengesRepository = ChallengesRepository(`$this$scoped`.f(ReaderDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition7 = ScopedDefinition7()
  }
}
