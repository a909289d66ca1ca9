package app.operations

import app.data.ApiService

/** The operations service over the app's ApiService, as ScopedOperationServiceFactory builds it. */
class OperationService(private val api: ApiService)
