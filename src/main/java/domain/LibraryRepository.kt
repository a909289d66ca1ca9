package domain

import app.data.LoansApi

/** The patron's library on the platform, as ScopedDefinition1 builds it over the loans API. */
class LibraryRepository(private val api: LoansApi)
