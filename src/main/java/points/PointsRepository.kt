package points

import app.data.GamificationApi
import app.data.PointsRule

/** How many points each action earns on the platform. */
class PointsRepository(private val api: GamificationApi) {
    suspend fun getPointsRules(): List<PointsRule> = api.getPointsRules()
}
