package app.databinding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R

/** Routes of the holds screen that carry no arguments. */
object NavRoutes {
    /** To the holds settings, where the patron subscribes to automatic borrowing of holds. */
    fun actionToSubscription(): NavDirections = ActionOnlyNavDirections(R.id.settingsHoldsFragment)
}
