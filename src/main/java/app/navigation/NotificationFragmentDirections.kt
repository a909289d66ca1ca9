/*
 * Builds the navigation action from the notifications screen to one notification's detail, passing
 * the notification as a parcelable argument; only the companion function creates it.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.notification.domain.UiNotification

/** The actions of the notifications screen (notificationFragment in main_nav_graph). */
class NotificationFragmentDirections private constructor() {
    private data class ActionNotificationToDetail(private val notification: UiNotification) : NavDirections {
        override val actionId: Int = R.id.actionNotificationToDetail

        /**
         * A new Bundle is built on each read, and the detail screen finds the notification under
         * the key bundler_notification.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putParcelable("bundler_notification", notification) }
    }

    companion object {
        fun actionNotificationToDetail(notification: UiNotification): NavDirections =
            ActionNotificationToDetail(notification)
    }
}
