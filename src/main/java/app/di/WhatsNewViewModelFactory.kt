/*
 * Builds a WhatsNewViewModel on the main dispatcher with the scope's WhatsNewService, a type that
 * ScopedWhatsNewServiceFactory constructs from WhatsNewApi.
 */
package app.di

import kotlinx.coroutines.Dispatchers
import app.whatsnew.WhatsNewService
import velvitro.reader_kotlin.ui.whatsnew.viewmodels.WhatsNewViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object WhatsNewViewModelFactory : Function2<Scope, ParametersHolder, WhatsNewViewModel> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder) = WhatsNewViewModel(
        Dispatchers.Main,
        scope.get<WhatsNewService>()
    )
}
