package testing

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.options.BaseActivity
import es.velvitro.paulchartres.R
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import repository.FilterRepository
import testing.ShellTesting.idleUntil

/** The screens on the app's own Koin, which VelvitroApp starts with every module. */
object AppTesting {

    /** The session as a login leaves it: the patron's id and a platform token that holds. */
    fun loggedIn(patron: String): Koin = GlobalContext.get().also {
        it.get<FilterRepository>().apply {
            userId = patron
            setAccessToken("token-1")
            setAccessTokenExpiration(System.currentTimeMillis() + 3_600_000L)
        }
    }

    /** An activity of the app's kind holding the main screen's graph. */
    class Host : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FragmentContainerView(this).apply { id = CONTAINER })
        }

        /** The main screen's graph, opened at the destination. */
        fun open(destination: Int): NavHostFragment {
            val navHost = NavHostFragment()
            supportFragmentManager.beginTransaction().replace(CONTAINER, navHost).setPrimaryNavigationFragment(navHost).commitNow()
            navHost.navController.graph = navHost.navController.navInflater.inflate(R.navigation.main_nav_graph).apply { setStartDestination(destination) }
            idleUntil { navHost.childFragmentManager.primaryNavigationFragment != null }
            return navHost
        }

        fun <T : View> view(id: Int): T = findViewById<T>(id)!!

        companion object {
            val CONTAINER = View.generateViewId()
        }
    }
}

/** The shown views of the type in the tree under the view, in layout order (a match's children are not searched). */
fun <T : View> visibleViews(view: View, type: Class<T>): List<T> = when {
    view.visibility != View.VISIBLE -> emptyList()
    type.isInstance(view) -> listOf(type.cast(view)!!)
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleViews(view.getChildAt(it), type) }
    else -> emptyList()
}
