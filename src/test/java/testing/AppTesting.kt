package testing

import android.os.Bundle
import android.view.View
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
