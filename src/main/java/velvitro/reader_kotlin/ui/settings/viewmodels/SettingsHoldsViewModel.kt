package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.ViewModel
import app.data.PatronSettingsApi
import session.SessionGateway

/**
 * The holds settings of the patron at the platform: whether holds are borrowed as soon as they
 * are available ("holdsAutoCheckout", the setting SettingsHoldsFragment shows).
 */
class SettingsHoldsViewModel(
    private val api: PatronSettingsApi,
    private val session: SessionGateway,
) : ViewModel() {

    suspend fun isAutoCheckout(): Boolean =
        api.getSettings(session.getUserId())[AUTO_CHECKOUT] as? Boolean ?: false

    suspend fun storeAutoCheckout(checked: Boolean) {
        api.updateSettings(session.getUserId(), mapOf(AUTO_CHECKOUT to checked))
    }

    companion object {
        private const val AUTO_CHECKOUT = "holdsAutoCheckout"
    }
}
