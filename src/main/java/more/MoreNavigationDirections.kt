/*
 * Builds the NavDirections that the More menu hands to a NavController. Each companion function
 * returns one action id. Only the account action carries arguments, and it builds them into a
 * fresh Bundle on every read. The private constructor leaves the companion functions as the only
 * way to get a direction.
 */
package more

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi

/**
 * The global actions of the More graph (more_nav_graph in main_nav_graph), one per row of the
 * More menu.
 */
class MoreNavigationDirections private constructor() {
    /**
     * A data class, so two ToAccount directions with the same flag and groups compare equal. Its
     * fields stay private because only arguments has to expose them.
     */
    private data class ToAccount(
        private val showGroup: Boolean,
        private val availableGroups: UserGroupsUi?
    ) : NavDirections {
        /**
         * The id that a NavController looks up to find where the account action leads.
         */
        override val actionId: Int = R.id.to_account

        /**
         * A getter rather than a stored value, so each read builds a new Bundle from the two
         * fields, and a caller that changes one Bundle leaves later reads untouched.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // The keys are plain strings, so they have to stay the same as the names the
                // receiving screen reads its arguments by.
                putBoolean("show_group", showGroup)
                // availableGroups may be null, and the key is then stored with a null value.
                putParcelable("available_groups", availableGroups)
            }
    }

    companion object {
        /**
         * These actions take no arguments, so ActionOnlyNavDirections, whose Bundle is empty, is
         * enough.
         */
        fun toHolds(): NavDirections = ActionOnlyNavDirections(R.id.to_holds)
        fun toPurchaseSuggestion(): NavDirections = ActionOnlyNavDirections(R.id.to_purchase_suggestion)
        fun toCheckoutsHistory(): NavDirections = ActionOnlyNavDirections(R.id.to_checkouts_history)
        /**
         * Statistics and challenges each have a phone action and a tablet action. The caller picks
         * one, and nothing here checks the screen size.
         */
        fun toStatistics(): NavDirections = ActionOnlyNavDirections(R.id.to_statistics)
        fun toStatisticsTablet(): NavDirections = ActionOnlyNavDirections(R.id.to_statistics_tablet)
        fun toBookClub(): NavDirections = ActionOnlyNavDirections(R.id.to_book_club)
        fun toIntroduction(): NavDirections = ActionOnlyNavDirections(R.id.to_introduction)
        fun toOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.to_onboarding)
        fun toReminders(): NavDirections = ActionOnlyNavDirections(R.id.to_reminders)
        fun toNotifications(): NavDirections = ActionOnlyNavDirections(R.id.to_notifications)
        fun toChallenges(): NavDirections = ActionOnlyNavDirections(R.id.to_challenges)
        fun toChallengesTablet(): NavDirections = ActionOnlyNavDirections(R.id.to_challenges_tablet)
        fun toRankingsAndBadges(): NavDirections = ActionOnlyNavDirections(R.id.to_rankings_and_badges)
        fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.to_settings)
        fun toHelp(): NavDirections = ActionOnlyNavDirections(R.id.to_help)
        fun toInfo(): NavDirections = ActionOnlyNavDirections(R.id.to_info)
        fun toGuests(): NavDirections = ActionOnlyNavDirections(R.id.to_guests)
        /**
         * The only action with arguments. The two values travel inside ToAccount until a
         * NavController reads its arguments.
         */
        fun toAccount(showGroup: Boolean, availableGroups: UserGroupsUi?): NavDirections =
            ToAccount(showGroup, availableGroups)
    }
}
