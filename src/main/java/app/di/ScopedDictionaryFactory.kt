/*
 * Creates a new DictionaryService over the scope's DictionaryApi on every invocation, without
 * reading anything from the passed parameters.
 */
package app.di

import app.data.DictionaryApi
import app.services.DictionaryService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDictionaryFactory : Function2<Scope, ParametersHolder, DictionaryService> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): DictionaryService = DictionaryService(scope.get<DictionaryApi>())
}
