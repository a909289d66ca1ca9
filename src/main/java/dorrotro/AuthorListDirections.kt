/*
 * Gives the followed authors pane a direction to search results by reusing the lists hub's action.
 */
package dorrotro

import androidx.navigation.NavDirections
import directions.UserListsFragmentDirections
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

/** The actions of the followed authors pane, which the lists hub shows. */
class AuthorListDirections private constructor() {
    companion object {
        /**
         * Delegates unchanged; NavController looks the action id up from the current destination,
         * so it must be reachable there.
         */
        fun actionToSearchResults(
            searchValueSubject: String?,
            searchValueType: String?,
            searchValueListas: SearchResultUi?,
            screenOrigin: String,
        ): NavDirections = UserListsFragmentDirections.actionToSearchResult(
            searchValueSubject, searchValueType, searchValueListas, screenOrigin,
        )
    }
}
