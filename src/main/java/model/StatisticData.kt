package model

/**
 * The patron's use of one format (ebook, audiobook, video, magazine, newspaper): reading time
 * (seconds), titles and pages, the last title used and when (epoch milliseconds), and the seconds
 * of each of the last seven days, oldest first.
 */
data class StatisticData(
    val format: String,
    val seconds: Long,
    val titles: Int,
    val pages: Int,
    val lastUse: Long,
    val lastTitle: String,
    val week: List<Long>,
)
