package lr

import kg.Catalog
import mr.CatalogResponse

/** Maps a stored catalog section to the app's Catalog; missing fields become empty. */
object CatalogMapper {
    fun toCatalog(response: CatalogResponse): Catalog =
        Catalog(response.id.orEmpty(), response.title.orEmpty(), response.query.orEmpty())
}
