package catalog

import app.catalog.CatalogCollection
import item.CatalogItem
import session.SessionGateway

/** The user's favorite records, as a catalog section; none when the user has no favorites. */
class CatalogFavoritesRepository(
    private val collection: CatalogCollection,
    private val session: SessionGateway,
) {
    suspend fun favorites(): CatalogItem? =
        collection.favorites(session.getUserId())
            .takeIf { it.records.isNotEmpty() }
            ?.let { CatalogItem.from(it, CatalogItem.TYPE_FAVORITES) }
}
