package domain

import app.data.LoansApi

/** The patron's library on the platform, as LibraryRepositoryScopedDefinition builds it over the loans API. */
class LibraryRepository(private val api: LoansApi)
