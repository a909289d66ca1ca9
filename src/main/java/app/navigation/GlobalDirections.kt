package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R

/** To the start screen from anywhere, telling it which screen the patron came from (or none). */
object GlobalDirections {

    private data class Action(val screenOfOrigin: String?) : NavDirections {
        override val actionId: Int = R.id.home_nav_graph

        override val arguments: Bundle
            get() = Bundle().apply { putString("screen_of_origin", screenOfOrigin) }
    }

    fun action(screenOfOrigin: String?): NavDirections = Action(screenOfOrigin)
}
