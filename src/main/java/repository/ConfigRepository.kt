package repository

import app.data.ConfigApi

/** Built by FactoryServiceProvider09 over the configuration API. */
class ConfigRepository(val api: ConfigApi)
