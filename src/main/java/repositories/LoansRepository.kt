package repositories

import app.data.ApiService

/** The patron's loans, over the app's API service. */
class LoansRepository(private val apiService: ApiService)
