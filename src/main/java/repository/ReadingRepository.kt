package repository

import app.data.ReadingApi

/** The reading lists' data of the platform (reading API). */
class ReadingRepository(private val api: ReadingApi)
