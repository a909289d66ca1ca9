package records

import app.data.ApiService

/** The records of RSS feeds (series and periodicals published as feeds), over the API service. */
class RecordRssRepository(private val apiService: ApiService)
