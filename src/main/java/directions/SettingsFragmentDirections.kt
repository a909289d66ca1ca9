/*
 * Gives the settings list its navigation directions. Each is an ActionOnlyNavDirections wrapping
 * one action id of the main graph, so navigating passes an empty argument bundle.
 */
package directions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R

/** The actions of the settings list (settingsFragment in main_nav_graph). */
class SettingsFragmentDirections private constructor() {
    /**
     * With the private constructor, these factories are the only way to get the directions.
     */
    companion object {
        fun actionToAccessibility(): NavDirections = ActionOnlyNavDirections(R.id.action_to_accessibility)
        fun actionToBookshelves(): NavDirections = ActionOnlyNavDirections(R.id.action_to_bookshelves)
        fun actionToHolds(): NavDirections = ActionOnlyNavDirections(R.id.action_to_holds)
        fun actionToLanguage(): NavDirections = ActionOnlyNavDirections(R.id.action_to_language)
        fun actionToRecommendations(): NavDirections = ActionOnlyNavDirections(R.id.action_to_recommendations)
    }
}
