/*
 * Supplies the lambda that builds an AddChallengeUseCase from the ChallengesDataSource resolved in
 * the given Koin scope. The companion holds one shared instance to register.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import challenges.AddChallengeUseCase
import data.ChallengesDataSource
import kotlin.jvm.internal.Lambda

internal class AddChallengeUseCaseFactoryDefinition : Lambda<AddChallengeUseCase>(2), Function2<Scope,
    ParametersHolder, AddChallengeUseCase> {
  /**
   * AddChallengeUseCase is built from ChallengesDataSource alone; the second parameter goes
   * unused.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): AddChallengeUseCase = AddChallengeUseCase(scope.get(ChallengesDataSource::class, null, null))

  companion object {
    // The class holds no state, so this one object can serve every resolution.
    val instance: AddChallengeUseCaseFactoryDefinition = AddChallengeUseCaseFactoryDefinition()
  }
}
