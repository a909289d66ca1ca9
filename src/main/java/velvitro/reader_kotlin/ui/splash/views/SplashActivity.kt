/*
 * Starts the app's startup requests and routes to the main screen or to authentication, following
 * the SplashViewModel's view state. The requests and the deep-link hand-off run only on a fresh
 * creation, so a recreated activity just collects again. The logged-out and login-required states
 * both open authentication. A failure hides the progress and shows a message. Leaving for another
 * screen finishes the splash.
 */
package velvitro.reader_kotlin.ui.splash.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import es.velvitro.paulchartres.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel
import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel.SplashViewState

/**
 * The launcher: starts the splash requests once and leaves for the main screen or the login as the
 * view state says; a failed start shows its message here.
 */
class SplashActivity : AppCompatActivity() {

    private val viewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // savedInstanceState is non-null on recreation, so this block does not start the requests
        // a second time.
        if (savedInstanceState == null) {
            // A deep link that opened the app is kept for the main screen.
            intent?.data?.let { viewModel.pendingDeepLinking(it.toString()) }
            viewModel.allRequest(true)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collects only while the activity is started, so no screen is opened from a
                // stopped activity.
                viewModel.viewState.collect { render(it) }
            }
        }
    }

    private fun render(state: SplashViewState) {
        when (state) {
            // Idle draws nothing and leaves the splash layout as it is.
            SplashViewState.IdleState -> Unit
            SplashViewState.LoggedInState -> open(MainActivity::class.java)
            SplashViewState.LoginRequiredState,
            SplashViewState.LoggedOutState -> open(AuthenticationActivity::class.java)
            SplashViewState.FailedState -> {
                // requireViewById throws if the layout lacks either id.
                requireViewById<View>(R.id.splash_progress).visibility = View.GONE
                requireViewById<TextView>(R.id.splash_message).apply {
                    setText(R.string.SPLASH_START_FAILED)
                    visibility = View.VISIBLE
                }
            }
        }
    }

    private fun open(target: Class<*>) {
        startActivity(Intent(this, target))
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish()
    }
}
