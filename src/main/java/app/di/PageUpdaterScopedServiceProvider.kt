/*
 * Creates a PageUpdater whose repository argument receives the ApiService resolved from the scope;
 * the parameters holder plays no part in it.
 */
package app.di

import app.data.ApiService
import app.domain.usecase.PageUpdater
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object PageUpdaterScopedServiceProvider : Function2<Scope, ParametersHolder, PageUpdater> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PageUpdater {
        return PageUpdater(
            repository = scope.get<ApiService>()
        )
    }
}
