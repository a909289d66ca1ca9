package velvitro.reader_kotlin.ui.catalog.views

import android.content.Context
import app.options.BaseFragment
import es.velvitro.paulchartres.R
import kg.Catalog
import org.koin.android.ext.android.get
import session.SessionGateway

/** The home catalog as the library configured it: its sections, and whether it shows at all. */
class CatalogConfiguration(private val items: List<Catalog>, private val showCatalog: Boolean) {
    fun items(): List<Catalog> = items

    fun showCatalog(): Boolean = showCatalog
}

/** Reads the catalog configuration from the session and the app's settings. */
class CatalogConfigProvider(private val session: SessionGateway, private val context: Context) {
    fun serverConfiguration(): CatalogConfiguration? =
        CatalogConfiguration(session.getCatalog(), context.resources.getBoolean(R.bool.showCatalog))
}

/** The catalog configuration of the screen's session. */
internal fun BaseFragment.configProvider(): CatalogConfigProvider = CatalogConfigProvider(get(), requireContext())
