/*
 * Supplies shared behaviour for the app's activities: toolbar and home-icon control, system-bar
 * and immersive handling, orientation rules, dialogs with a shared progress dialog, locale
 * wrapping, a rooted-device check and Play in-app updates. The saved language from preferences is
 * applied to a context on attach and again on every resume, and chat is reinitialised along the
 * way when an enabled session exists. Each resume also runs the root check and, when the visible
 * fragment is the bookshelf or catalog screen, may query Play for an update. Update results flow
 * through handleUpdateInfo and handleUpdateState into flexible or immediate update flows, a
 * restart snackbar, and analytics in onActivityResult. progressDialog is created in onCreate, so
 * onCloseRequested and onErrorDialog must not run before it.
 */
package app.options

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import analytics.Analytics
import dialogs.DialogUtils
import repository.FilterRepository
import app.progress.ProgressDialog
import app.security.DeviceSecurity
import session.SessionGateway
import credentials.CredentialsProvider as ZendeskConfig
import app.updates.LastUpdateStore
import app.updates.Session
import app.utils.AppUtils
import app.widget.StyledDialogBuilder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.bookshelf.views.BookshelfFragment
import velvitro.reader_kotlin.ui.catalog.views.CatalogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity
import org.koin.core.component.getScopeName
import org.koin.core.error.ClosedScopeException
import org.koin.java.KoinJavaComponent
import zendesk.chat.Chat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Activity shell: immersive mode, language switch with Zendesk chat re-init,
 * root check, Play in-app updates and shared loading dialog.
 */
public abstract class BaseActivity : ScopeActivity(), BaseFragment.ActivityCallbacks {

    /**
     * Shown by onErrorDialog with the caller's title and message and dismissed by
     * onCloseRequested; both read this lateinit field, so neither may run before onCreate.
     */
    private lateinit var progressDialog: ProgressDialog

    private lateinit var helper: StyledDialogBuilder
    /**
     * Assigned together with installStateListener only when checkForAppUpdate runs; onDestroy
     * checks both with isInitialized because a screen that never checked for updates has neither.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var installStateListener: InstallStateUpdatedListener

    /**
     * Drawable resource of the current up indicator; the show...Icon methods store it here so that
     * setToolbarTitle and setNavigationIconTint reuse the same icon.
     */
    private var homeIcon: Int = R.drawable.i_arrow_back_header_24

    /**
     * Its language code is read by wrapWithLocale and written by restartWithLanguage.
     */
    val preferences: FilterRepository by inject()

    /**
     * lastUpdate supplies the date string that checkHiddenStatusUpdate compares with today.
     */
    private val session: Session by inject()

    /**
     * handleUpdateInfo saves today's date here each time update info arrives while the activity is
     * started.
     */
    private val lastUpdateStore: LastUpdateStore by inject()

    /**
     * Minimum client staleness in days before a flexible update is offered: with 15, an update
     * known for 14 days is skipped and one at 15 days starts.
     */
    private val addUpdateCodeScreenshot: Int = 15


    /**
     * Runs on every back-stack change so the newly visible fragment can refresh; both BaseFragment
     * types are handled, and any other fragment, or none, is ignored.
     */
    private fun refreshFragmentOnBackStack() {
        when (val f = visibleFragment) {
            is BaseFragment -> f.refreshOnVisible()
            is velvitro.reader.base.view.BaseFragment -> f.refreshOnVisible()
        }
    }


    /**
     * Does nothing without a support action bar; otherwise it turns on all three home flags so the
     * indicator shows even after setToolbarTitle had turned them off.
     */
    private fun applyHomeIcon(drawable: Drawable?) {
        supportActionBar?.let {
            // Make sure the home button is visible

            it.setDisplayShowHomeEnabled(true)
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)

            it.setHomeAsUpIndicator(drawable) // custom home icon
            it.setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON) // content description
        }
    }

    /**
     * Skipped once the activity is finishing, so no dialog opens on a closing screen; the dialog
     * is not cancelable and stays until onCloseRequested dismisses it.
     */
    private fun showProgressOnUi(title: String, message: String) {
        if (!isFinishing) {

            progressDialog.setTitle(title)
            progressDialog.setMessage(message)
            progressDialog.setCancelable(false)
            progressDialog.setIndeterminate(false)
            progressDialog.show()

        }
    }

    /**
     * Changes the context's existing Configuration object in place and also the JVM default
     * Locale, so later Locale.getDefault calls, such as the date format in handleUpdateInfo, use
     * the chosen language.
     */
    private fun createLocalizedContext(context: Context, locale: Locale): Context {
        val res = context.resources

        val newConfig = res.configuration
        newConfig.setLocale(locale)

        // Switching chat to the new locale
        val localeAsString = locale.toString()
        // Runs before createConfigurationContext, so chat is reinitialised against resources
        // already switched to the new locale.
        initChatWithLocale(context, localeAsString, newConfig)

        Locale.setDefault(locale)
        return context.createConfigurationContext(newConfig)
    }

    // Reinitializing chat in the new configuration
    @Suppress("DEPRECATION")
    private fun initChatWithLocale(context: Context, localeAsString: String, newConfig: Configuration) {
        // Resolved through the global Koin component rather than the inject delegates used by the
        // fields.
        val session = KoinJavaComponent.inject<SessionGateway>(SessionGateway::class.java).value.getCurrentSession()

        // Skipping initialization if no session is already open
        if (session == null || !session.isEnabled) {
            return
        }
        // Initializing Chat
        context.resources.updateConfiguration(newConfig, context.resources.displayMetrics)
        // The account key arrives as a CharArray and becomes a String only for the init call.
        val key: CharArray = ZendeskConfig.getInstance(context).zendeskAccountKey
        Chat.INSTANCE.init(context, String(key))
    }

    /**
     * Each call builds a fresh manager and listener, replacing earlier ones, and issues two
     * separate appUpdateInfo requests: one decides whether to offer an update, the other looks for
     * an already downloaded or developer-triggered update.
     */
    private fun checkForAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // The listener is registered only when a flexible update starts, and it is removed by
        // showUpdateSnackbar or onDestroy.
        installStateListener = InstallStateUpdatedListener { installState -> handleInstallState(installState) }

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            handleUpdateInfo(appUpdateInfo)
        }

        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            handleUpdateState(appUpdateInfo)
        }
    }

    private fun handleUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        // Update info arrives asynchronously; if the activity has dropped below STARTED by then,
        // nothing is saved or shown.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Uses the same yyyy/MM/dd pattern that checkHiddenStatusUpdate parses.
            val currentDate = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())

            lastUpdateStore.saveLastUpdate(currentDate)

            // A null staleness counts as 0 days, which is below the threshold of 15, so no
            // flexible update starts.
            val stalenessDays = appUpdateInfo.clientVersionStalenessDays() ?: 0
            val updateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            when {
                // All three conditions must hold: an update is available, the flexible type is
                // allowed, and staleness is at least addUpdateCodeScreenshot days; for example, 20
                // days passes and 10 does not.
                updateAvailable && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && addUpdateCodeScreenshot <= stalenessDays -> {
                    appUpdateManager.registerListener(installStateListener)
                    startFlexibleUpdate(appUpdateInfo)
                }

                // Reached only when no update is available; if neither branch matches, nothing is
                // shown.
                !updateAvailable
                        && appUpdateInfo.availableVersionCode() > 5010 -> {
                    // Formatting with Locale.ROOT fills the resource's placeholder with the fixed
                    // text.
                    val message = getString(R.string.ERROR_UNSUPPORTED_ANDROID_VERSION).format(Locale.ROOT, "whitelabel")
                    DialogUtils.showSimpleDialog(
                        this@BaseActivity,
                        false,
                        getString(R.string.REUSABLE_KEY_ACCEPT),
                        message
                    )
                }
            }
        }
    }


    /**
     * Picks up an update from an earlier run: a downloaded flexible update gets the restart
     * snackbar, and a developer-triggered update in progress resumes as an immediate flow.
     */
    private fun handleUpdateState(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar()
        }

        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            startImmediateUpdate(appUpdateInfo)
        }
    }

    /**
     * Runs on every resume; on a rooted device it logs the event and reports the device each time,
     * then shows a dialog whose button finishes the activity.
     */
    private fun checkRootedDevice() {
        if (AppUtils.isRootedDevice()) {
            // Injected locally, so Analytics is resolved only when a rooted device is found.
            val analytics: Analytics by inject()
            analytics.logEvent("EVENT_NOTIFY_ROOT_DEVICE") // stat event
            DeviceSecurity.reportRootedDevice()
            // Going through runOnUiThread keeps the dialog on the main thread whichever thread
            // reaches this point.
            runOnUiThread { showRootedDialogOnUi() }
        }
    }

    private fun showRootedDialogOnUi() {
        try {
            val title = getString(R.string.STRING_ERROR_MESSAGE_DIALOG_TITLE_ROOTED_DEVICES)
            val message = getString(R.string.STRING_ERROR_MESSAGE_DIALOG_MESSAGE_ROOTED_DEVICES)

            // The dialog is not cancelable and has a single accept button that finishes the
            // activity, with no negative button.
            showCustomDialog(
                false,
                title,
                message,
                R.string.REUSABLE_KEY_ACCEPT,
                { this.finish() },
                null,
                null
            )
        } catch (throwable: ClosedScopeException) {
            // The Koin scope may already be closed
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun checkHiddenStatusUpdate() {
        // Proceeds only when the hiddenStatusUpdate resource flag is false and some fragment is
        // visible.
        if (!resources.getBoolean(R.bool.hiddenStatusUpdate) && visibleFragment != null) {
            // The visible fragment's scope name is compared below with the fully qualified class
            // names of the two list screens.
            if (visibleFragment?.getScopeName() == null) return
            try {
                // visibleFragment is recomputed on every access, so each read walks the fragment
                // list again.
                val tag = visibleFragment?.getScopeName()?.value ?: ""
                if ((tag == BookshelfFragment::class.java.name || tag == CatalogFragment::class.java.name)) {
                    val lastDateUpdate = session.lastUpdate
                    val dateFormat = SimpleDateFormat("yyyy/MM/dd")
                    val formattedDate = dateFormat.format(Date())
                    // A non-empty stored date that parses to a moment before now is compared with
                    // today; an empty one falls to the else branch and triggers a check straight
                    // away.
                    if (!lastDateUpdate.isEmpty() && dateFormat
                            .parse(lastDateUpdate)
                            .before(Date())
                    ) {
                        // Both date strings are used as format patterns with the date format as argument
                        val isSameDate =
                            formattedDate.format(dateFormat) == lastDateUpdate.format(dateFormat)
                        // A stored date equal to today's skips the Play query; any other date
                        // starts a new check.
                        if (!isSameDate) {
                            checkForAppUpdate()
                        }
                    } else if (lastDateUpdate.isEmpty()) {
                        checkForAppUpdate()
                    }
                }
            } catch (throwable: ClosedScopeException) {
                // The Koin scope may already be closed
            }
        }
    }

    /**
     * Reached both from the install listener and from handleUpdateState; the snackbar stays until
     * its restart action calls completeUpdate.
     */
    private fun showUpdateSnackbar() {
        val snackbar = Snackbar.make(
            findViewById<View>(android.R.id.content)!!,
            R.string.ALERT_APP_UPDATE,
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(
            R.string.REUSABLE_KEY_RESTART
        ) { view: View? -> this.completeUpdate(view) }
        snackbar.setActionTextColor(resources.getColor(R.color.app_color))
        snackbar.show()
        // The download has finished, so no further install states are needed.
        unregisterInstallListener()
    }

    /**
     * AppBarLayout elevation
     *
     * @param flat true no elevation, false elevation
     */
    fun setAppBarElevation(flat: Boolean, mAppBarLayout: AppBarLayout?) {
        // A null layout is ignored; elevation is set in pixels, 0 when flat and 4 otherwise.
        if (mAppBarLayout != null) {
            if (flat) {
                mAppBarLayout.elevation = 0f
            } else {
                mAppBarLayout.elevation = 4f
            }
        }
    }

    fun showBackArrow() {
        // Storing the resource in homeIcon first lets later title or tint calls keep the same
        // icon.
        homeIcon = R.drawable.i_arrow_back_header_24
        applyHomeIcon(ContextCompat.getDrawable(this, R.drawable.i_arrow_back_header_24))
    }

    fun showCloseIcon() {
        homeIcon = R.drawable.i_close_24
        applyHomeIcon(ContextCompat.getDrawable(this, R.drawable.i_close_24))
    }

    open fun showCloseIconSuggest() {
        homeIcon = R.drawable.i_close_24_suggest
        applyHomeIcon(ContextCompat.getDrawable(this, R.drawable.i_close_24_suggest))
    }

    /**
     * ARC devices may rotate freely using all sensors, other phones are locked to portrait, and
     * non-ARC tablets are left unchanged.
     */
    fun applyOrientationPolicy() {
        when {
            AppUtils.isArcDevice(this) -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            !AppUtils.isTablet() -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Accepts either a color resource ID or a literal color int; when getColor finds no such
     * resource, the value is used unchanged as the color.
     */
    fun setNavigationIconTint(colorInt: Int) {
        var safeColor = colorInt
        try {
            safeColor = ContextCompat.getColor(this, colorInt)
        } catch (ignored: Resources.NotFoundException) {
        }

        // Load the home icon and tint it
        val arrow : Drawable? = ResourcesCompat.getDrawable(resources, homeIcon, null)
        // SRC_ATOP paints the color only over the icon's opaque pixels, keeping its shape.
        arrow?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(safeColor, BlendModeCompat.SRC_ATOP)
        applyHomeIcon(arrow)
    }

    /**
     * Serialises callers on this activity's monitor; the title itself reaches the UI thread
     * through the overridden setTitle.
     */
    @Synchronized
    fun setToolbarTitle(title: String?, displayUpNavigation: Boolean) {
        supportActionBar?.let { actionBar ->
            actionBar.show()
            actionBar.setDisplayShowTitleEnabled(true)
            if (displayUpNavigation) {
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)
                // Uses the stored homeIcon untinted, so a tint applied earlier by
                // setNavigationIconTint is replaced by the plain drawable.
                actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(this, homeIcon))
                actionBar.setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
            } else {
                actionBar.setDisplayShowHomeEnabled(false)
                actionBar.setDisplayHomeAsUpEnabled(false)
            }

            setTitle(title)
        }
    }

    fun ensureActionBarShown() {
        // Shows the bar only if it is hidden, so repeated calls do nothing.
        supportActionBar?.let { if (!it.isShowing) it.show() }
    }

    /** The record screen shows again: its toolbar comes back if a sub-screen had hidden it. */
    open fun onRecordShown() = ensureActionBarShown()

    /** The record screen is hidden behind another screen; hosts that care override this. */
    open fun onRecordHidden() {}

    /** The reader's toolbar: the reader overrides these; other hosts show and hide the action bar. */
    open fun showReaderToolbar() = ensureActionBarShown()

    open fun hideReaderToolbar() = hideActionBarIfShown()

    open fun refreshReaderToolbar() {}

    /** The bars around the content while a floating menu is open: the action bar on top, the system bars below. */
    fun showTopBar() = ensureActionBarShown()

    fun hideTopBar() = hideActionBarIfShown()

    fun showBottomBar() = showSystemBars()

    /**
     * Acts only on API 30 and later; on older versions the navigation bar stays as it is.
     */
    fun hideBottomBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.navigationBars())
        }
    }

    /**
     * Show a generic dialog
     */
     fun showCustomDialog(cancelable: Boolean, title: String, message: String,
                                         @StringRes positiveLabelRes: Int? = null,
                                         positiveHandling: (() -> Unit)? = null,
                                         @StringRes negativeLabelRes: Int? = null,
                                         negativeHandling: (() -> Unit)? = null) {
        // A null positive label falls back to the accept string, while a null negative label stays
        // null when passed to DialogUtils.
        val labelPositive = getString(positiveLabelRes ?: R.string.REUSABLE_KEY_ACCEPT)
        val labelNegative = negativeLabelRes?.let { getString(it) } ?: run { null }
        DialogUtils.showDialog(this, cancelable, title, message, labelPositive, labelNegative, positiveHandling, negativeHandling)
    }

    /**
     * A one-button dialog; an error dialog can't be dismissed without its button.
     */
    fun showDialog(isError: Boolean, title: String, message: String,
                   @StringRes textButton: Int = R.string.REUSABLE_KEY_ACCEPT,
                   actionPositive: (() -> Unit)? = null) {
        showCustomDialog(!isError, title, message, textButton, actionPositive)
    }

    /**
     * Dismisses the progress dialog only when it is showing.
     */
    override fun onCloseRequested() {

        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * On API 30 and later, status and navigation bars are shown through the insets controller;
     * older versions only clear FLAG_FULLSCREEN.
     */
    open fun showSystemBars() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.insetsController?.show(WindowInsets.Type.systemBars())
        } else {
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    open fun onPostResumeHook() {
    }

    /**
     * Defaults to false, so enterImmersiveModeIfAllowed does nothing unless a subclass overrides
     * this.
     */
    open fun isImmersiveAllowed(): Boolean {
        return false
    }

    /**
     * Unlike enterImmersiveModeIfAllowed, this ignores isImmersiveAllowed, omits the LAYOUT flags,
     * and then shows the action bar.
     */
    fun enterImmersiveMode() {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)

        if (supportActionBar != null) {
            supportActionBar!!.show()
        }
    }

    /**
     * Shows the progress dialog, not an error dialog, with the given title and message; a call
     * while it is already showing is ignored, so the first text stays.
     */
    override fun onErrorDialog(title: String, message: String) {
        if (!progressDialog.isShowing) {
            runOnUiThread { showProgressOnUi(title, message) }
        }
    }

    /**
     * Replaces the incoming override with the application's configuration except for uiMode; for
     * example, a dark-mode override keeps its dark uiMode but takes the application's locale.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(applicationContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    fun lockLandscape() {
        // SENSOR_LANDSCAPE allows either landscape direction, never portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    fun lockPortraitIfPhone() {
        // This forces portrait on every non-ARC phone; tablets are left alone.
        if (!AppUtils.isArcDevice(this) && !AppUtils.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Saves the language, then relaunches this same activity class in a fresh task with the old
     * one cleared, so the new instance's attachBaseContext reads the new language.
     */
    open fun restartWithLanguage(codeLanguage: String) {
        preferences.language = codeLanguage
        val i = Intent(this, javaClass)
        i.putExtra("bundle_need_refresh", true)
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
    }


    val visibleFragment: Fragment?
        get() {
            // Only top-level fragments of supportFragmentManager are examined, in the manager's
            // order, not child fragments.
            val fragments: List<Fragment> = supportFragmentManager.fragments
            for (fragment in fragments) {
                // Returns the first fragment for which isVisible holds, or null when none does.
                if (fragment != null && fragment.isVisible) return fragment
            }
            return null
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 16 is the request code both update flows pass to startUpdateFlowForResult, so only their
        // results are logged; other results go only to super.
        if (requestCode == 16) {
            when (resultCode) {
                RESULT_OK ->  {
                    Log.i("Update version", "" + requestCode)
                    val analytics: Analytics by inject()
                    analytics.logEvent("EVENT_ACCEPT_UPDATE_APP")
                }
                RESULT_CANCELED -> {
                    val analytics: Analytics by inject()
                    analytics.logEvent("EVENT_DISCARD_UPDATE_APP")
                }
            }
        }
    }

    open fun onSetupComplete() {}

    /**
     * Orientation is requested before super.onCreate, and the dialogs are created here before any
     * callback can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        applyOrientationPolicy()
        super.onCreate(savedInstanceState)
        helper = StyledDialogBuilder(this)
        progressDialog = ProgressDialog(this)

        // Registered on each creation and tied to this activity's fragment manager.
        supportFragmentManager.addOnBackStackChangedListener { refreshFragmentOnBackStack() }
        supportActionBar?.elevation = resources.getDimension(R.dimen.toolbar_elevation)
    }

    /**
     * onBackPressed runs for the home item, but the return value still comes from super rather
     * than marking the item consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The locale is reapplied to the application context on every resume and the returned context
     * is discarded; the call is kept for its side effects on the default Locale, the shared
     * configuration and chat.
     */
    override fun onResume() {
        super.onResume()
        wrapWithLocale(applicationContext)
        checkRootedDevice()
        checkHiddenStatusUpdate()
    }

    /**
     * Unregisters only if an update check ran in this instance, since both lateinit fields are set
     * together there.
     */
    override fun onDestroy() {
        if (::appUpdateManager.isInitialized && ::installStateListener.isInitialized) {
            unregisterInstallListener()
        }
        super.onDestroy()
    }

    fun hideActionBarIfShown() {
        supportActionBar?.let { if (it.isShowing) it.hide() }
    }

    /**
     * The extra LAYOUT flags lay content out as if the bars were already hidden, so toggling the
     * bars does not resize it.
     */
    fun enterImmersiveModeIfAllowed() {
        if (!isImmersiveAllowed()) return
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context before it is attached, so resources loaded by this activity use
        // the saved language.
        super.attachBaseContext(wrapWithLocale(base))
    }

    /**
     * Apply the saved language to a Context.
     */
    private fun wrapWithLocale(context: Context): Context {
        val language: String = preferences.language
        // The stored code becomes a Locale; for example, "es" selects Spanish resources.
        val locale = Locale(language)
        return createLocalizedContext(context, locale)
    }

    override fun setTitle(title: CharSequence?) {
        // Posting to the UI thread lets callers on any thread set the title; the activity's own
        // title is not passed to super, and nothing changes without an action bar.
        runOnUiThread { supportActionBar?.title = title }
    }

    // Showing the error in a Dialog
    fun showErrorDialog(errorMessage: String) {
        DialogUtils.showErrorMessageDialog(this, errorMessage)
    }

    fun showToast(message: String, length: Int) {
        Toast.makeText(this, message, length).show()
    }

    open fun setElevatedToolbar() {
        // Requires a support action bar, because the !! throws when none is set.
        supportActionBar!!.elevation = 4f
    }

    open fun setFlatToolbar() {
        supportActionBar!!.elevation = 0f
    }

    /**
     * Request code 16 ties the result to onActivityResult; a SendIntentException is swallowed, so
     * a failed launch simply skips the update.
     */
    private fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                this,
                16
            )
        } catch (e: IntentSender.SendIntentException) {
        }
    }

    /**
     * Uses the same request code; reached only when Play reports a developer-triggered update in
     * progress, which it resumes as a full-screen flow.
     */
    private fun startImmediateUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                this,
                16
            )
        } catch (e: IntentSender.SendIntentException) {
        }
    }

    private fun unregisterInstallListener() {
        appUpdateManager.unregisterListener(installStateListener)
    }

    /**
     * Only the DOWNLOADED state is acted on; other install states are ignored.
     */
    private fun handleInstallState(installState: InstallState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar()
        }
    }
    /**
     * Triggered by the snackbar's restart action to install the downloaded update.
     */
    private fun completeUpdate(view: View?) {
        appUpdateManager.completeUpdate()
    }


}
