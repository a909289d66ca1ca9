package challenges

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R

/** The actions of the challenges screen (challengesMainFragment in main_nav_graph). */
class ChallengesDirections private constructor() {
    companion object {
        /** To the new challenge's form. */
        fun toChallenges(): NavDirections = ActionOnlyNavDirections(R.id.to_challenges)
    }
}
