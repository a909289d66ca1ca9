/*
 * Shows the signed-in user's account screen and turns menu picks into navigation, confirmation
 * dialogs, photo actions and sign-out. The view model is shared with the host activity, so its
 * state outlives this fragment's view. onCreateView inflates the binding and loads data from the
 * arguments, then subscribes to three LiveData streams. Menu events arrive as integer ids that are
 * matched against AccountMenuItem. The fragment also serves as AccountListener and
 * PhotoOptionsListener, so the view model and the photo menu call back into it for dialogs,
 * loading state, the splash screen and Google sign-out.
 */
package velvitro.reader_kotlin.ui.user.views

import analytics.Analytics
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.options.BaseFragment
import app.databinding2.UserAccountBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import connectivity.ConnectionChecker
import utils.DeviceUtils
import directions.AppDirections
import es.velvitro.paulchartres.R
import app.utils.AppUtils
import listeners.AccountListener
import velvitro.reader_kotlin.ui.splash.views.SplashActivity
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.widget.PhotoOptionsMenu
import pictures.PictureIntentBuilder
import utils.NetworkUtils

class UserAccountFragment : BaseFragment(), AccountListener,
    PhotoOptionsMenu.PhotoOptionsListener {

    /**
     * Scoped to the activity, not the fragment, so one instance survives detach and attach and is
     * shared with any other fragment using activityViewModel in the same activity.
     */
    private val viewModel: UserAccountViewModel by activityViewModel()

    private lateinit var binding: UserAccountBinding
    private lateinit var _rootView: View
    private var photoPicker: PhotoOptionsMenu? = null
    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * fragment is created, as the Activity Result API requires.
     */
    private val pickImageLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        "activityresult $result"
    }

    /**
     * The ids are compared against the integers emitted by navigateToInvitations, so each id must
     * stay unique. For example, an event carrying 1 matches EDIT_PROFILE and opens the
     * edit-profile screen. Declaration order does not matter.
     */
    enum class AccountMenuItem(val id: Int) {
        CHANGE_PASS(3),
        RESET_PASS(2),
        EDIT_PROFILE(1),
        VIRTUAL_CARD(4),
        LOGOUT(8),
        INVITATIONS(6),
        DELETE_ACCOUNT(9),
        CHANGE_PROFILE_PICTURE(10),
        USER_GROUPS(11),
        DEFAULT(0);

        companion object
    }

    companion object {
        @JvmStatic
        fun newInstance(showGroup: Boolean): UserAccountFragment {
            val fragment = UserAccountFragment()
            val arguments = Bundle()
            arguments.putBoolean("show_group", showGroup)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserAccountBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@UserAccountFragment
            setViewModel(this@UserAccountFragment.viewModel)
        }

        _rootView = binding.root
        // This runs on every view creation, including the re-attach in onConfigurationChanged, so
        // loadData is called again each time. If there are no arguments, nothing is loaded.
        arguments?.apply {
            viewModel.loadData(
                showUserGroups = getBoolean("show_group"),
                groupsUi = getParcelable("available_groups")
            )
        }

        observeViewModel()
        return _rootView
    }

    override fun onDestroyView() {
        // Unbinding comes before super so the binding drops its lifecycle owner and observers
        // while the view still exists.
        binding.unbind()
        super.onDestroyView()
    }

    private fun observeViewModel() {
        viewModel.navigateToInvitations.observe(viewLifecycleOwner) { event ->
            val analytics: Analytics = get()
            // An id matching no branch, such as DEFAULT's 0, or a null content value falls through
            // the when, and nothing happens.
            when (event.getContentIfNotHandled()) {
                AccountMenuItem.EDIT_PROFILE.id -> findNavController().navigate(AppDirections.editProfile())
                AccountMenuItem.VIRTUAL_CARD.id -> findNavController().navigate(AppDirections.virtualCard())
                // The connectivity check runs when the event arrives, not when the menu is built.
                // With no connection, a no-internet dialog replaces the action.
                AccountMenuItem.CHANGE_PASS.id -> runIfConnected {
                    findNavController().navigate(AppDirections.changePassword())
                }
                AccountMenuItem.DELETE_ACCOUNT.id -> runIfConnected {
                    postToUiThread {
                        showAlertDialogWithNegative(
                            title = R.string.USER_DELETE_ACCOUNT,
                            message = R.string.USER_DELETE_ACCOUNT_CONFIRMATION,
                            positive = R.string.REUSABLE_KEY_DELETE,
                            positiveListener = {
                                viewModel.deleteAccount(NetworkUtils.getDeleteAccountParams(requireContext()))
                            },
                            negative = R.string.REUSABLE_KEY_CANCEL,
                            negativeListener = {}
                        )
                    }
                }
                AccountMenuItem.VIRTUAL_CARD.id -> findNavController().navigate(AppDirections.virtualCard())
                AccountMenuItem.USER_GROUPS.id -> runIfConnected {
                    findNavController().navigate(
                        AppDirections.userGroups(
                            viewModel.userGroups
                        )
                    )
                }
                AccountMenuItem.INVITATIONS.id -> runIfConnected {
                    analytics.trackEvent("EVENT_GUESTS_SECTION")
                    findNavController().navigate(AppDirections.invitations())
                }
                AccountMenuItem.CHANGE_PROFILE_PICTURE.id -> {
                    analytics.trackEvent("ACCOUNT_BUTTON_USER_PHOTO")
                    showPhotoOptions()
                }
                AccountMenuItem.LOGOUT.id -> runIfConnected { logout() }
            }
        }

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UserAccountViewModel.ViewState.Error -> {
                    binding.loadingView.visibility = View.INVISIBLE
                    // An expired session takes precedence over any message and sends the user to
                    // the splash screen. Otherwise the text message is shown if there is one, and
                    // the generic string resource if not.
                    if (state.isSessionExpired) {
                        openSplashScreen()
                    } else if (state.message != null) {
                        showErrorMessage(state.message)
                    } else {
                        showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
                    }
                }
                UserAccountViewModel.ViewState.Loading -> {
                    binding.loadingView.visibility = View.VISIBLE
                }
                UserAccountViewModel.ViewState.Loaded -> {
                    binding.loadingView.visibility = View.INVISIBLE
                }
            }
        }

        viewModel.loadUserPhoto.observe(viewLifecycleOwner) { closePicker ->
            if (closePicker.getContentIfNotHandled() == true) {
                hideLoading()
            }
        }
    }

    private fun setupRecycler() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context)
    }

    /**
     * Public so other code can trigger it. The view model's logOut call happens only after the
     * user confirms in the dialog.
     */
    fun logout() {
        postToUiThread {
            showAlertDialogWithNegative(
                title = R.string.LOGOUT_BUTTON,
                message = R.string.LOGOUT_BUTTON_ALERT,
                positive = R.string.LOGOUT_BUTTON,
                positiveListener = {
                    viewModel.logOut(this, AppUtils.isArcDevice(requireContext()),
                        resources.getColor(R.color.app_color), requireContext())
                },
                negative = R.string.REUSABLE_KEY_CANCEL,
                negativeListener = {}
            )
        }
    }

    fun openSplashScreen() {
        // Together, NEW_TASK and CLEAR_TASK remove every activity in the task, leaving the splash
        // as the only one. If the fragment is already detached, finish is skipped through the
        // null-safe call.
        val intent = Intent(context, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        startActivity(intent)
        activity?.finish()
    }

    fun deactivateDevice() {
        // requireContext would throw on a detached fragment, so the isDetached check guards the
        // call along with the DeviceUtils condition.
        if (!isDetached && DeviceUtils.canDeactivate(viewModel)) {
            viewModel.deactivateDevice(this, requireContext())
        }
    }

    fun showLoading() {
        binding.progressView.show()
    }

    private fun runIfConnected(action: () -> Unit) {
        // Reads the connection state on each call rather than caching it.
        if (ConnectionChecker.isConnected) action()
        else showNoInternetError()
    }

    private fun showNoInternetError() {
        postToUiThread {
            showAlertDialog(
                title = R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION,
                message = R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
                positive = R.string.REUSABLE_KEY_ACCEPT,
                positiveListener = {
                })
        }
    }

    /**
     * Hides the progress view every time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        hideLoading()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // commitNow detaches synchronously, which destroys the view. The queued attach then
        // re-runs onCreateView and onViewCreated, so the layout is re-inflated for the new
        // configuration. This callback is only called when the activity handles the configuration
        // change itself instead of being recreated.
        parentFragmentManager.beginTransaction()
            .detach(this)
            .commitNow()

        parentFragmentManager.beginTransaction()
            .attach(this)
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar.toolbar)
        setupToolbar(getString(R.string.ACCOUNT_TITLE), showBackButton = true)
        setupRecycler()
        binding.progressView.hide()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onDeleteClick() {
        viewModel.deleteUserPhoto()
    }

    override fun onGalleryClick() {
        // The launcher's result callback only builds a string, so the returned result changes
        // nothing on this screen.
        pickImageLauncher.launch(PictureIntentBuilder(requireContext() as AppCompatActivity, "action.picture.view.from.gallery").build())
    }

    override fun onCameraClick() {
        pickImageLauncher.launch(PictureIntentBuilder(requireContext() as AppCompatActivity, "action.picture.view.from.camera").build())
    }

    override fun onContextRequested() {
        // getString needs an attached fragment, so the dialog is skipped when the fragment has
        // been removed.
        if (isAdded && context != null) {
            val title = getString(R.string.LOGOUT_BUTTON)
            val message = getString(R.string.LOGIN_CLOSING_SESSION)
            showErrorDialog(title, message)
        }
    }

    override fun onCloseRequested() {
        requestClose()
    }

    override fun onSplashRequested() {
        openSplashScreen()
    }

    override fun startSignOutGoogle() {
        // Sign-out runs only when the Google login flag resource is true and an account is
        // currently signed in. Otherwise the call does nothing.
        if (resources.getBoolean(R.bool.hasOauthLoginWithGoogle) &&
            GoogleSignIn.getLastSignedInAccount(requireActivity()) != null
        ) {
            val googleSignInOptions =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.oauth_client_id))
                    .requestServerAuthCode(getString(R.string.oauth_client_id))
                    .build()
            GoogleSignIn.getClient(requireActivity(), googleSignInOptions).signOut()
        }
    }

    override fun hideLoading() {
        binding.progressView.hide()
    }

    override fun showLogoutNoInternetError() {
        val message = resources.getString(R.string.LOGOUT_ERROR_NO_INTERNET)
        showErrorMessage(message)
    }

    fun showPhotoOptions() {
        // The menu is created lazily once per fragment instance and then reused. Because detach
        // and attach keep the same instance, it also survives configuration changes.
        if (photoPicker == null) {
            photoPicker = PhotoOptionsMenu(requireActivity() as AppCompatActivity, this)
        }
        photoPicker?.show(childFragmentManager)
    }
}
