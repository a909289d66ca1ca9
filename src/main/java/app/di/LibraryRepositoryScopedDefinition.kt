/*
 * Supplies a LibraryRepository wrapped around the LoansApi found in the caller's Koin scope. The
 * ParametersHolder, named it, is never read, and one companion instance is shared.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.LoansApi
import domain.LibraryRepository
import kotlin.jvm.internal.Lambda

internal class LibraryRepositoryScopedDefinition : Lambda<LibraryRepository>(2), Function2<Scope,
    ParametersHolder, LibraryRepository> {
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): LibraryRepository = LibraryRepository(scope.get(LoansApi::class, null, null))

  companion object {
    val instance: LibraryRepositoryScopedDefinition = LibraryRepositoryScopedDefinition()
  }
}
