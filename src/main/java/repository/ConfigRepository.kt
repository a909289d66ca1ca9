package repository

import app.data.ConfigApi

/** Built by ConfigRepositoryFactoryServiceProvider over the configuration API. */
class ConfigRepository(val api: ConfigApi)
