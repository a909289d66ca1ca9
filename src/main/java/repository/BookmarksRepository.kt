package repository

import app.data.ReadingApi

/** The bookmarks' data of the platform (reading API). */
class BookmarksRepository(private val api: ReadingApi)
