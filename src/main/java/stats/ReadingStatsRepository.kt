package stats

import app.data.ApiService

/** The reading statistics' data of the platform. */
class ReadingStatsRepository(private val api: ApiService)
