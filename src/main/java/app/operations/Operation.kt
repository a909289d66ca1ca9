package app.operations

import app.data.ApiService

/** An operation on the platform over the app's ApiService, as ScopedOperationFactory builds it. */
class Operation(private val api: ApiService)
