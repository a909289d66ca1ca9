package records

import app.data.ApiService

/** The records of the signed-in user, over the API service. */
class RecordRepository(private val apiService: ApiService)
