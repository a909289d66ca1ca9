/*
 * Produces a ReaderRepository from the Android Context registered in the Koin scope. That Context
 * must be declared there, because the lookup uses no qualifier and ignores the parameters holder.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import repository.ReaderRepository
import kotlin.jvm.internal.Lambda

internal class ReaderRepositoryScopedDefinition : Lambda<ReaderRepository>(2), Function2<Scope,
    ParametersHolder, ReaderRepository> {
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): ReaderRepository = ReaderRepository(scope.get(Context::class, null, null))

  companion object {
    val instance: ReaderRepositoryScopedDefinition = ReaderRepositoryScopedDefinition()
  }
}
