package qg

/** The texts of the gamification (ranking) information screen. */
data class GamificationInfo(
    val title: String,
    val subtitle: String,
    val rankingToBorrow: String,
    val rankingToComment: String,
    val rankingToConsume: String,
    val rankingToValue: String
)
