package velvitro.reader_kotlin.ui.catalog.viewmodels

import androidx.lifecycle.ViewModel
import velvitro.reader_kotlin.ui.catalog.domain.BannerUi

/** Decides what a tap on a catalog banner opens. */
class CatalogBannerItemViewModel : ViewModel() {

    sealed class Action {
        data class OpenRecord(val recordId: String) : Action()
        data class OpenList(val listId: String) : Action()
        data class OpenUrl(val url: String) : Action()
    }

    /** A banner without a target, or of an unknown type, opens nothing. */
    fun actionFor(banner: BannerUi): Action? {
        if (banner.target.isNullOrEmpty()) return null
        return when (banner.type) {
            BannerUi.TYPE_RECORD -> Action.OpenRecord(banner.target)
            BannerUi.TYPE_LIST -> banner.target.toIntOrNull()?.let { Action.OpenList(banner.target) }
            BannerUi.TYPE_URL -> Action.OpenUrl(banner.target)
            else -> null
        }
    }
}
