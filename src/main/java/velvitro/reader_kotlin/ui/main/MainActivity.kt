/*
 * Hosts the app's main screens and decides, from screen width, whether a bottom bar or a side
 * drawer drives navigation. It forwards launch data (deep links, notification actions, logout
 * actions, foreground and background broadcasts) to view models. It then acts on the state they
 * emit by showing dialogs, switching tabs, opening other activities or sending deep-link intents
 * back to itself. After each flag it acts on, it calls the matching "done" or "shown" method on
 * the view model so the flag clears and is not acted on again. onCreate must run before anything
 * else, because every other method reads the binding and nav controller it sets.
 */
package velvitro.reader_kotlin.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import userlists.UserListItem
import velvitro.reader_kotlin.ui.lists.views.UserListsFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import es.velvitro.paulchartres.R
import app.databinding2.DrawerViewBinding
import databinding.ActivityMainBinding
import app.options.BaseActivity
import app.utils.AppUtils
import utils.RateAppHelper
import utils.ReviewHelper
import app.whatsnew.dialog.WhatsNewDialog
import introduction.IntroductionDialog
import notification.NotificationType
import kotlinx.coroutines.launch
import velvitro.reader.record.view.RecordFragment
import velvitro.reader_kotlin.ui.changePass.view.ChangePassActivity
import velvitro.reader_kotlin.ui.commons.viewmodel.NavigationViewModel
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity
import velvitro.reader_kotlin.ui.splash.views.SplashActivity
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.Analytics
import velvitro.reader.utils.glide.GlideHelper

/**
 * Also serves as the owner of record screens through RecordFragment.OwnerActions, whose onClose
 * switches to the bookshelf.
 */
@Suppress("SwallowedException")
class MainActivity : BaseActivity(), RecordFragment.OwnerActions {

    /**
     * Set in onCreate; the tab-selection and drawer methods all read it, so none of them may run
     * before onCreate.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Taken from the nav host fragment in onCreate; onNewIntent and drawer navigation depend on
     * it.
     */
    private lateinit var navController: NavController

    /**
     * Its state is collected in onCreate and also read directly by maybeRateApp.
     */
    @Suppress("LateinitUsage")
    private val mainViewModel: MainViewModel by viewModel()

    private val drawerViewModel: DrawerViewModel by viewModel()
    private val navigationViewModel: NavigationViewModel by viewModel()

    @Suppress("UnusedDeclaration")
    private val userAccountViewModel: UserAccountViewModel by viewModel()

    /**
     * Reacts only to the foreground and background actions; any other action or a null intent is
     * ignored. It is registered in onCreate and unregistered in onDestroy.
     */
    private val sessionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ACTION_TYPE_FOREGROUND -> mainViewModel.goingToForeground()
                ACTION_TYPE_BACKGROUND -> mainViewModel.goingToBackground()
            }
        }
    }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)

    private val tracker: Analytics by inject()

    private fun onPermissionResult(granted: Boolean) {
    }

    /**
     * The request code is not checked, so an OK result from any launched activity makes the drawer
     * reload the user photo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            drawerViewModel.onUserPhotoChanged()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be inflated and set before the nav host fragment it contains can be
        // looked up.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navView: BottomNavigationView = binding.navView
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main2) as NavHostFragment
        navController = navHostFragment.navController

        val intent = intent
        // Computed once from the launching intent; used both by the view model and for the
        // notification handling at the end of onCreate.
        val isNotification = isNotificationIntent(intent)

        mainViewModel.onCreateView(isNotification)

        // On narrow screens the bottom bar is wired to the nav controller; on wide screens the
        // drawer takes its place and drives navigation itself.
        if (!AppUtils.isWideScreen()) {
            NavigationUI.setupWithNavController(navView, navController)
        } else {
            showDrawer()
        }

        // Only the record graph counts as top-level; the fallback returns false, reporting an
        // up-navigation that the controller cannot handle as not handled.
        appBarConfiguration = AppBarConfiguration(
            setOf(R.id.record_nav_graph),
            fallbackOnNavigateUpListener = { false }
        )

        // The link string goes to the view model; the collector below opens whichever record, list
        // or catalog destination the state later holds.
        if (intent.dataString != null) {
            val dataString = intent.dataString
            mainViewModel.onDeepLinkData(dataString!!)
        }

        lifecycleScope.launch {
            // Collects only while RESUMED: the collection is cancelled on pause and restarted on
            // resume, replaying the current state. For that reason every handled flag must be
            // reset through the view model.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mainViewModel.state.collect { state ->
                    when {
                        state.showLogoutDialog.isNotEmpty() -> {
                            showDialog(
                                isError = true,
                                title = "",
                                message = state.showLogoutDialog,
                                textButton = R.string.REUSABLE_KEY_ACCEPT,
                                actionPositive = {
                                    navigateToSplash()
                                    mainViewModel.logoutDialogShown()
                                }
                            )
                        }
                        state.navigateToLogin -> navigateToSplash()
                        !state.activeDevice -> showDeviceUnlinkedDialog()
                        state.showMalfunction -> showIntroduction(true)
                        state.navigateToChangePassword -> openChangePassword()
                        state.showWhatsNew -> showWhatsNewDialog()
                        state.showContentPreferences -> openOnboarding()
                        state.showIntroduction -> showIntroduction(false)
                    }
                    // Checked apart from the dialog branches above. Record outranks list, and list
                    // outranks catalog, so at most one deep link is sent per emission, and each is
                    // followed by onDeepLinkNavigationDone.
                    if (state.recordIdDestination.isNotEmpty()) {
                        val bundle = Bundle()
                        bundle.putString(BUNDLE_KEY, state.recordIdDestination)
                        NavDeepLinkBuilder(this@MainActivity)
                            .setGraph(R.navigation.main_nav_graph)
                            .setDestination(R.id.record_nav_graph)
                            .setArguments(bundle)
                            .setComponentName(MainActivity::class.java)
                            .createPendingIntent()
                            .send()
                        mainViewModel.onDeepLinkNavigationDone()
                    } else if (state.listIdDestination.isNotEmpty()) {
                        val bundle = Bundle()
                        // The list id is held as a string; toInt throws NumberFormatException on a
                        // non-numeric value such as "abc".
                        bundle.putInt("key_arg_list_id", state.listIdDestination.toInt())
                        NavDeepLinkBuilder(this@MainActivity)
                            .setGraph(R.navigation.main_nav_graph)
                            .setDestination(R.id.userListsFragment)
                            .setArguments(bundle)
                            .setComponentName(MainActivity::class.java)
                            .createPendingIntent()
                            .send()
                        "list destination ${state.listIdDestination}"
                        mainViewModel.onDeepLinkNavigationDone()
                    } else if (state.catalogIdDestination.isNotEmpty()) {
                        val bundle = Bundle().apply { putString("search_value_catalog_id", state.catalogIdDestination) }
                        NavDeepLinkBuilder(this@MainActivity)
                            .setGraph(R.navigation.main_nav_graph)
                            .setDestination(R.id.searchResultFragment)
                            .setArguments(bundle)
                            .setComponentName(MainActivity::class.java)
                            .createPendingIntent()
                            .send()
                        mainViewModel.onDeepLinkNavigationDone()
                    }
                    if (state.showLoading) {
                        onErrorDialog("", "")
                    }
                }
            }
        }

        // Runs only while at least STARTED. A state with no loans opens Home, one with loans opens
        // Bookshelf, and Initial does nothing.
        lifecycleScope.launchWhenStarted {
            mainViewModel.navigationState.collect { state ->
                when (state) {
                    MainViewModel.NavigationState.NoLoans -> selectHomeTab()
                    MainViewModel.NavigationState.HasLoans -> selectBookshelfTab()
                    MainViewModel.NavigationState.Initial -> Unit
                }
            }
        }

        // Back selects Holds and Close selects Notifications; handleNotificationIntent requests
        // Close, so opened notifications land here.
        lifecycleScope.launchWhenStarted {
            navigationViewModel.state.collect { state ->
                when (state) {
                    NavigationViewModel.NavigationState.Back -> selectHoldsTab()
                    NavigationViewModel.NavigationState.Close -> selectNotificationsTab()
                    NavigationViewModel.NavigationState.Idle -> Unit
                }
            }
        }

        // Reads mainViewModel.state.value synchronously, so the review check sees whatever
        // configuration the state holds during onCreate.
        maybeRateApp()

        // Session handler
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_TYPE_BACKGROUND)
        intentFilter.addAction(ACTION_TYPE_FOREGROUND)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, sessionReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Request for notifications permissions
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

        checkInAppMessages()

        // Runs last, after the navigation collectors are launched, so the Close request it may
        // emit has a collector once the activity starts.
        if (isNotification) {
            handleNotificationIntent(intent)
        }
    }

    /**
     * Unregisters before super.onDestroy, pairing the registration made in onCreate.
     */
    override fun onDestroy() {
        unregisterReceiver(sessionReceiver)
        super.onDestroy()
    }

    /**
     * setIntent makes later intent reads return the new one. A logout action is checked on its
     * own. A notification intent then returns early and skips deep-link handling; any other intent
     * passes its data to the view model and to the nav controller.
     */
    override fun onNewIntent(intent: Intent) {
        val intentData: String? = intent.dataString
        super.onNewIntent(intent)
        setIntent(intent)
        if (isLogoutIntent(intent)) {
            mainViewModel.userLogout(intent.getStringExtra(DEACTIVATE_USER_INTENT_MESSAGE))
        }
        if (isNotificationIntent(intent)) {
            handleNotificationIntent(intent)
            return
        } else {
            if (intent.dataString != null) {
                val dataString = intent.dataString
                mainViewModel.onDeepLinkData(dataString!!)
            }
            navController.handleDeepLink(intent)
        }

    }

    /**
     * The action is compared case-insensitively with each notification type. Hold, expired and
     * normal actions each log their own event and request Close, which opens the Notifications
     * tab. Unlinked shows the device dialog. Any other action, null included, matches nothing and
     * does nothing.
     */
    private fun handleNotificationIntent(intent: Intent) {
        val action = intent.action

        when {
            action.equals(NotificationType.NOTIFICATION_HOLD.actionValue, ignoreCase = true) -> {
                tracker.logEvent("EVENT_NOTIFICATION_OPEN_TYPE1")
                navigationViewModel.navigationRequest(NavigationViewModel.NavigationState.Close)
            }
            action.equals(NotificationType.NOTIFICATION_EXPIRED.actionValue, ignoreCase = true) -> {
                tracker.logEvent("EVENT_NOTIFICATION_OPEN_TYPE2")
                navigationViewModel.navigationRequest(NavigationViewModel.NavigationState.Close)
            }
            action.equals(NotificationType.NOTIFICATION_NORMAL.actionValue, ignoreCase = true) -> {
                tracker.logEvent("EVENT_NOTIFICATION_OPEN_TYPE3")
                navigationViewModel.navigationRequest(NavigationViewModel.NavigationState.Close)
            }
            action.equals(NotificationType.NOTIFICATION_UNLINKED.actionValue, ignoreCase = true) -> {
                tracker.logEvent("EVENT_NOTIFICATION_OPEN_TYPE4")
                showDeviceUnlinkedDialog()
            }
        }
    }

    /**
     * True for either the logout action or the token-error action; the intent's message extra is
     * passed along, and it may be null.
     */
    private fun isLogoutIntent(intent: Intent): Boolean {
        return (intent.action == ACTION_USER_LOGOUT
                || intent.action == ACTION_USER_ERROR_TOKEN)
    }

    override fun onClose() = selectBookshelfTab()

    /** A free record's download asked for from a screen (source): the record is saved for reading offline. */
    fun onDownloadRequested(recordId: String, source: search.SearchSource) {
        // The service is resolved from Koin on each call, and the record id is always marked free.
        get<download.DownloadRecordService>().saveFree(app.records.RecordId(recordId, isFree = true))
    }

    /**
     * The navView's runtime type selects the route. A bottom bar is switched by setting
     * selectedItemId, which navigates through NavigationUI. A NavigationView instead routes the
     * choice through the drawer view model. Any other View type is ignored. The three selectors
     * below follow the same pattern.
     */
    private fun selectBookshelfTab() {
        when (val navView: View = binding.navView) {
            is NavigationBarView -> {
                navView.selectedItemId = R.id.bookshelf_nav_graph
            }
            is NavigationView -> {
                drawerViewModel.onDestinationSelected(DrawerViewModel.Destination.BOOKSHELF)
            }
        }
    }

    /**
     * On the bottom bar Holds and Notifications both select the More graph; they differ only in
     * the drawer.
     */
    private fun selectHoldsTab() {
        when (val navView: View = binding.navView) {
            is NavigationBarView -> {
                navView.selectedItemId = R.id.more_nav_graph
            }
            is NavigationView -> {
                drawerViewModel.onDestinationSelected(DrawerViewModel.Destination.HOLDS)
            }
        }
    }

    private fun selectHomeTab() {
       when (val navView: View = binding.navView) {
            is NavigationBarView -> {
                navView.selectedItemId = R.id.home_nav_graph
            }
            is NavigationView -> {
                drawerViewModel.onDestinationSelected(DrawerViewModel.Destination.HOME)
            }
        }
    }

    private fun selectNotificationsTab() {
        when (val navView: View = binding.navView) {
            is NavigationBarView -> {
                navView.selectedItemId = R.id.more_nav_graph
            }
            is NavigationView -> {
                drawerViewModel.onDestinationSelected(DrawerViewModel.Destination.NOTIFICATIONS)
            }
        }
    }

    /**
     * On wide screens the drawer stands beside the screens in place of the bottom bar. It shows
     * the drawer view model's state, and the destination picked in it opens here.
     */
    private fun showDrawer() {
        // The bottom bar is hidden and the drawer is inflated into its container, attached at
        // once.
        binding.navView.visibility = View.GONE
        binding.drawerContainer.visibility = View.VISIBLE
        val drawer = DrawerViewBinding.inflate(layoutInflater, binding.drawerContainer, true)
        // Lets data-binding expressions in the drawer layout follow this activity's lifecycle.
        drawer.lifecycleOwner = this
        drawer.viewModel = drawerViewModel
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // State collection runs in its own child coroutine so the navigation collection
                // below runs alongside it; both stop below STARTED and restart on the next start.
                launch {
                    drawerViewModel.state.collect { state ->
                        drawer.userNameTV.text = state.user
                        drawer.logo.contentDescription = state.clientLibraryName
                        // An empty URL skips loading, leaving whatever image the logo already
                        // shows.
                        if (state.logoUrl.isNotEmpty()) GlideHelper.getInstance().loadImage(state.logoUrl, drawer.logo)
                        // onErrorShown clears the flag so the dialog is not shown again when
                        // collection restarts.
                        if (state.showError) {
                            showErrorDialog(getString(R.string.ERROR_NO_INTERNET_CONNECTION))
                            drawerViewModel.onErrorShown()
                        }
                    }
                }
                drawerViewModel.navigationState.collect { openDrawerDestination(it.destination) }
            }
        }
    }

    /**
     * NONE returns before onNavigationDone is called. SUPPORT opens a chat with the user's name.
     * Every other destination is looked up in DRAWER_DESTINATIONS, where getValue throws if the
     * destination is missing. Single-top avoids stacking a duplicate, and popping up to the start
     * destination (kept, not inclusive) trims the back stack. For example, LISTS navigates to
     * userListsFragment.
     */
    private fun openDrawerDestination(destination: DrawerViewModel.Destination) {
        when (destination) {
            DrawerViewModel.Destination.NONE -> return
            DrawerViewModel.Destination.SUPPORT -> AppUtils.startZendeskChat(drawerViewModel.state.value.user, this)
            else -> navController.navigate(
                DRAWER_DESTINATIONS.getValue(destination), null,
                NavOptions.Builder().setLaunchSingleTop(true)
                    .setPopUpTo(navController.graph.findStartDestination().id, false).build()
            )
        }
        // Clears the destination so a restarted collection does not reopen it.
        drawerViewModel.onNavigationDone()
    }

    /** Shows or hides the bottom bar; on wide screens the drawer stands in its place. */
    fun setAppBarEnabled(enabled: Boolean) {
        // For example, enabled = true on a wide screen still yields GONE, because the drawer is
        // shown there instead.
        binding.navView.visibility = if (enabled && !AppUtils.isWideScreen()) View.VISIBLE else View.GONE
    }

    /** The lists hub among the main screen's fragments, when it is open. */
    private fun userListsFragment(): UserListsFragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main2) as? NavHostFragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<UserListsFragment>()?.firstOrNull()

    /** A record page's lists dialog added the record to the list listId: the lists hub follows. */
    fun updateUserListStatus(listId: Int, userListItem: UserListItem) {
        userListsFragment()?.removeUserListItem(listId, userListItem)
    }

    /** A record page's lists dialog took the record out of the list listId: the lists hub follows. */
    fun updateUserListEntry(listId: Int, userListItem: UserListItem) {
        userListsFragment()?.updateUserListItem(listId, userListItem)
    }

    /**
     * The alert is reported shown right after it opens, not on accept, so the state flag clears at
     * once; accepting only triggers the deactivation.
     */
    private fun showDeviceUnlinkedDialog() {
        val title = getString(R.string.ALERT_TITLE_ERROR)
        val message = getString(R.string.STRING_ERROR_MESSAGE_DIALOG_DEVICE_UNLINKED)
        showDialog(isError = false, title, message, actionPositive = {
            mainViewModel.onAcceptDeviceDeactivation()
        })
        mainViewModel.onDeactivationAlertShown()
    }

    /**
     * The same dialog is shown either way; the flag only tells the view model which case it came
     * from (true for malfunction, false for introduction).
     */
    private fun showIntroduction(show: Boolean) {
        IntroductionDialog(this).show()
        mainViewModel.onShowIntroductionDone(show)
    }

    /**
     * Opens onboarding with the extra "who_open_activity" set to 1, then clears the
     * content-preferences flag.
     */
    private fun openOnboarding() {
        val intent = Intent(this, OnboardingActivity::class.java)
        intent.putExtra("who_open_activity", 1)
        startActivity(intent)
        mainViewModel.onOnboardingNavigationDone()
    }

    /**
     * show commits a fragment transaction, so the dialog may not exist yet when read just after.
     * In that case the dismissal is reported at once and no listener is attached; otherwise it is
     * reported when the dialog closes.
     */
    private fun showWhatsNewDialog() {
        val dialogFragment = WhatsNewDialog.FACTORY.create()
        dialogFragment.show(supportFragmentManager, WhatsNewDialog::class.simpleName)

        val dialog = dialogFragment.dialog
        if (dialog == null) {
            mainViewModel.onWhatsNewDismiss()
            return
        }

        dialog.setOnDismissListener {
            mainViewModel.onWhatsNewDismiss()
        }
    }

    @SuppressLint("RestrictedApi")
    private fun checkInAppMessages() {
        // In-app messages are fetched only when touch exploration is on and a valid server
        // configuration is stored.
        if (AppUtils.isTouchExplorationEnabled(this)) {
            val configuration = preferences.getServerConfiguration()
            if (configuration != null && configuration.isValid) {
                preferences.fetchInAppMessages()
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun maybeRateApp() {
        // The rate dialog and the review request are independent, so both can run in the same
        // onCreate.
        val rateApp = resources.getBoolean(R.bool.rateApp)
        if (rateApp) {
            RateAppHelper.showRateDialog(this)
        }

        val uiState = mainViewModel.state.value
        val configuration = uiState.configuration
        if (configuration != null && configuration.isReviewEnabled()) {
            ReviewHelper.requestReview(this)
        }
    }

    /**
     * Opens the change-password screen, then reports completion so the flag does not reopen it.
     */
    private fun openChangePassword() {
        startActivity(Intent(this, ChangePassActivity::class.java))
        mainViewModel.navigationToChangePasswordCompleted()
    }

    @SuppressLint("GlobalBrowsableComponent")
    private fun navigateToSplash() {
        val intent = Intent(this@MainActivity, SplashActivity::class.java)
        startActivity(intent)
        mainViewModel.navigationToSplashCompleted()
        finish()
    }

    /**
     * Any action containing "notification" counts; the check is case-sensitive, unlike the
     * matching in handleNotificationIntent.
     */
    private fun isNotificationIntent(intent: Intent): Boolean {
        val action = intent.action
        return (action != null) && action.contains("notification")
    }

    companion object {
        /**
         * Actions for the session receiver, which is registered with exactly these two actions.
         */
        private const val ACTION_TYPE_FOREGROUND = "velvitro.action.foreground"
        private const val ACTION_TYPE_BACKGROUND = "velvitro.action.background"
        private const val ACTION_USER_LOGOUT = "action_user_logout"
        private const val ACTION_USER_ERROR_TOKEN = "action_user_error_token"
        private const val DEACTIVATE_USER_INTENT_MESSAGE = "deactivate_user_intent_message"
        private const val BUNDLE_KEY = "bundle_record_id"

        /**
         * NONE and SUPPORT are absent from the map; openDrawerDestination handles both before any
         * lookup.
         */
        private val DRAWER_DESTINATIONS = mapOf(
            DrawerViewModel.Destination.HOME to R.id.home_nav_graph,
            DrawerViewModel.Destination.ACCOUNT to R.id.userAccountFragment,
            DrawerViewModel.Destination.BOOKSHELF to R.id.bookshelf_nav_graph,
            DrawerViewModel.Destination.SEARCH to R.id.search_nav_graph,
            DrawerViewModel.Destination.HOLDS to R.id.holdsFragment,
            DrawerViewModel.Destination.LISTS to R.id.userListsFragment,
            DrawerViewModel.Destination.SUGGESTIONS to R.id.purchaseSuggestionsFragment,
            DrawerViewModel.Destination.HISTORY to R.id.historyFragment,
            DrawerViewModel.Destination.RECOMMENDATIONS to R.id.settingsRecommendationsFragment,
            DrawerViewModel.Destination.STATISTICS to R.id.statisticsTabletFragment,
            DrawerViewModel.Destination.CHALLENGES to R.id.challengesMainTabletFragment,
            DrawerViewModel.Destination.RANKINGS to R.id.gamificationFragment,
            DrawerViewModel.Destination.BOOKCLUB to R.id.bookClubFragment,
            DrawerViewModel.Destination.NOTIFICATIONS to R.id.notificationFragment,
            DrawerViewModel.Destination.INTRODUCTION to R.id.introductionActivity,
            DrawerViewModel.Destination.SETTINGS to R.id.settingsFragment,
            DrawerViewModel.Destination.HELP to R.id.helpFragment,
            DrawerViewModel.Destination.INFORMATION to R.id.aboutFragment
        )
    }

}
