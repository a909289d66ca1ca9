/*
 * Creates a new WhatsNewService over the scope's WhatsNewApi on every call, without reading
 * anything from the passed parameters.
 */
package app.di

import app.data.WhatsNewApi
import app.whatsnew.WhatsNewService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedWhatsNewServiceFactory : Function2<Scope, ParametersHolder, WhatsNewService> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): WhatsNewService = WhatsNewService(scope.get<WhatsNewApi>())
}
