package app.di

import challenges.AddChallengeUseCase
import data.ChallengesDataSource
import kotlin.jvm.internal.Lambda

internal class FactoryDefinition2 : Lambda<AddChallengeUseCase>(2), Function2<oy.a_2,
    ly.a_2, AddChallengeUseCase> {
  /**
   * AddChallengeUseCase is built from ChallengesDataSource alone; the second parameter goes
   * unused.
   */
  override operator fun invoke(
    `$this$factory`: oy.a_2,
    it: ly.a_2,
  ): AddChallengeUseCase = AddChallengeUseCase(`$this$factory`.f(ChallengesDataSource::class, null, null))

  companion object {
    val instance: FactoryDefinition2 = FactoryDefinition2()
  }
}
