package mn

/**
 * When loans are downloaded: NEVER, when opened; ALWAYS, as soon as they are borrowed. The stored
 * value is the position, so each value equals its ordinal.
 */
enum class SettingsDownloadType(val value: Int) {
    NEVER(0),
    ALWAYS(1)
}
