package app.services

import app.data.DictionaryApi

/** The dictionary of the platform. */
class DictionaryService(private val api: DictionaryApi)
