/*
 * Creates a new ContentService backed by the scope's ContentApi on each call, and the passed
 * parameters play no part.
 */
package app.di

import app.content.ContentService
import app.data.ContentApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedContentServiceFactory : Function2<Scope, ParametersHolder, ContentService> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): ContentService = ContentService(scope.get<ContentApi>())
}
