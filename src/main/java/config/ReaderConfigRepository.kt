package config

import app.data.ApiService

/** The reader's configuration from the platform. */
class ReaderConfigRepository(private val api: ApiService)
