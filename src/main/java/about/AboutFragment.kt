package about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import es.velvitro.paulchartres.R
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.about.AboutViewModel
import velvitro.reader_kotlin.ui.authentication.login.LoginFragment

/**
 * The app's name and version. Five taps on the version open the hidden login form.
 */
class AboutFragment : Fragment() {

    private val viewModel: AboutViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_about, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<Toolbar>(view, R.id.toolbar).setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        val context = requireContext()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        ViewCompat.requireViewById<TextView>(view, R.id.versionText).apply {
            text = getString(R.string.ABOUT_VERSION, version)
            setOnClickListener { viewModel.clickVersion() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationState.collect {
                    if (it.navigation == AboutViewModel.NavigationTarget.HIDDEN_LOGIN) {
                        viewModel.onNavigationDone()
                        // The form goes into the activity's own manager: over the login screen's
                        // container, or, when About is a screen of the main graph (from More),
                        // over the whole main screen, as the navigation host's manager takes only
                        // the graph's screens. The form is the primary navigation fragment while it
                        // shows, so that Back closes it rather than going to the navigation host.
                        val activityManager = requireActivity().supportFragmentManager
                        val container = if (parentFragmentManager === activityManager) R.id.container else android.R.id.content
                        val form = LoginFragment.newInstance(true)
                        activityManager.beginTransaction()
                            .replace(container, form)
                            .setPrimaryNavigationFragment(form)
                            .addToBackStack("hidden_login")
                            .commit()
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance() = AboutFragment()
    }
}
