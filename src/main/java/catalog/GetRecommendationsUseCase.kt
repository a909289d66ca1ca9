package catalog

import app.catalog.CatalogCollection
import item.CatalogItem
import session.SessionGateway

/** The records recommended to the user, as a catalog section; none when there are none. */
class GetRecommendationsUseCase(
    private val collection: CatalogCollection,
    private val session: SessionGateway,
) {
    suspend operator fun invoke(): CatalogItem? =
        collection.recommendations(session.getUserId())
            .takeIf { it.records.isNotEmpty() }
            ?.let { CatalogItem.from(it, CatalogItem.TYPE_RECOMMENDATIONS) }
}
