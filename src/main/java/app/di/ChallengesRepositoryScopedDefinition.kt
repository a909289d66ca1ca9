/*
 * Builds a ChallengesRepository on the unqualified ReaderDataSource from the Koin scope, with no
 * parameters forwarded. The lookup throws Koin's no-definition exception when nothing is
 * registered for that type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.ReaderDataSource
import domain.ChallengesRepository
import kotlin.jvm.internal.Lambda

internal class ChallengesRepositoryScopedDefinition : Lambda<ChallengesRepository>(2), Function2<Scope,
    ParametersHolder, ChallengesRepository> {
  /**
   * ChallengesRepository depends only on ReaderDataSource; the second parameter is ignored
   * entirely.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): ChallengesRepository = ChallengesRepository(scope.get(ReaderDataSource::class, null, null))

  companion object {
    // The class is stateless, so one instance is reused wherever the definition is registered.
    val instance: ChallengesRepositoryScopedDefinition = ChallengesRepositoryScopedDefinition()
  }
}
