package repository

import app.data.ReaderApi

/** The patron's bookshelf, over the reader API. */
class BookshelfRepository(private val api: ReaderApi)
