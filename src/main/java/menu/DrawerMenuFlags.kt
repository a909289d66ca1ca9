/*
 * Holds the flags for the optional menu sections. By default, settings, holds and history are
 * shown and the rest are hidden.
 */
package menu

/**
 * Which optional sections the drawer and the More menu show, from the library's configuration.
 */
data class DrawerMenuFlags(
    val bookClub: Boolean = false,
    val statistics: Boolean = false,
    val help: Boolean = false,
    val settings: Boolean = true,
    val purchaseSuggestion: Boolean = false,
    val introduction: Boolean = false,
    val hold: Boolean = true,
    val onboarding: Boolean = false,
    val challenges: Boolean = false,
    val invitations: Boolean = false,
    val gamification: Boolean = false,
    val support: Boolean = false,
    val history: Boolean = true
) {
    fun hasBookClub() = bookClub
    fun hasStatistics() = statistics
    fun hasHelp() = help
    fun hasSettings() = settings
    fun hasSuggestions() = purchaseSuggestion
    fun hasChallenges() = challenges
    /**
     * hasSuggestions reads purchaseSuggestion, and hasRankings reads gamification. Introduction,
     * hold, onboarding and invitations have only their properties.
     */
    fun hasRankings() = gamification
    fun hasSupport() = support
    fun hasHistory() = history
}
