package notification

/** The actions of the intents that the app's notifications open MainActivity with. */
enum class NotificationType(val actionValue: String) {
    NOTIFICATION_HOLD("velvitro.notification.hold"),
    NOTIFICATION_EXPIRED("velvitro.notification.expired"),
    NOTIFICATION_NORMAL("velvitro.notification.normal"),
    NOTIFICATION_UNLINKED("velvitro.notification.unlinked")
}
