/*
 * Creates a new CategoryService backed by the scope's CategoryApi on each call, and the passed
 * parameters play no part.
 */
package app.di

import app.data.CategoryApi
import app.services.CategoryService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedCategoryFactory : Function2<Scope, ParametersHolder, CategoryService> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): CategoryService = CategoryService(scope.get<CategoryApi>())
}
