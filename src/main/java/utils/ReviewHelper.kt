package utils

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Asks Google Play for its in-app review sheet. Play decides whether the sheet shows (it limits
 * how often a user sees it); when it can't be had, nothing happens.
 */
object ReviewHelper {

    fun requestReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful && !activity.isFinishing) {
                manager.launchReviewFlow(activity, task.result)
            }
        }
    }
}
