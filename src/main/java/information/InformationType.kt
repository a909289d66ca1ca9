package information

/** The information pages that the login screens open. */
enum class InformationType {
    ACCESSIBILITY,
}
