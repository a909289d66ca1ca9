package repository

import app.data.ReaderApi

/** The library's catalog, over the reader API. */
class CatalogRepository(private val api: ReaderApi)
