package app.domain

import app.data.ReadingApi

/** The patron's reading lists, over the reading API. */
class ReadingListRepository(private val api: ReadingApi)
