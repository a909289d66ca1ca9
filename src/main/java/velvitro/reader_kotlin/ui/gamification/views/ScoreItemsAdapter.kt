package velvitro.reader_kotlin.ui.gamification.views

import android.content.Context
import app.data.ScoreItem
import es.velvitro.paulchartres.R
import utils.DeviceUtils

/** The points earned, one row per action: what was done, on what and when, and the points. */
class ScoreItemsAdapter : RowsAdapter<ScoreItem>({ context, item ->
    Row(
        actionLabel(context, item.action),
        listOf(item.title, DeviceUtils.formatDate(item.date)).filter { it.isNotEmpty() }.joinToString(" · "),
        DeviceUtils.formatNumber("+${item.points}"),
    )
}) {
    companion object {
        /** The label of a platform's action; an action the app doesn't know shows as sent. */
        fun actionLabel(context: Context, action: String): String = when (action) {
            "borrow" -> context.getString(R.string.GAMIFICATION_ACTION_BORROW)
            "read" -> context.getString(R.string.GAMIFICATION_ACTION_READ)
            "review" -> context.getString(R.string.GAMIFICATION_ACTION_REVIEW)
            "rate" -> context.getString(R.string.GAMIFICATION_ACTION_RATE)
            "challenge" -> context.getString(R.string.GAMIFICATION_ACTION_CHALLENGE)
            else -> action
        }
    }
}
