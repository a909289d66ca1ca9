/*
 * Hosts the sign-in flow. On first creation it runs startup setup and shows LoginFragment. While
 * started, it collects LoginViewModel navigation events and turns each into a fragment swap, a new
 * activity or a browser tab. Most branches then call onNavigationDone; CLOSE_APP and MAIN finish
 * the activity instead. New intents that carry an action hand their data URI to
 * loginViewModel.externalLogin.
 */
package velvitro.reader_kotlin.ui.authentication

import about.AboutFragment
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.options.BaseActivity
import device.DeactivateDeviceLauncher
import es.velvitro.paulchartres.R
import es.velvitro.paulchartres.R.id as IdResources
import forgotpassword.ForgotPasswordIntent
import information.InformationType
import keys.AppKeys
import kotlinx.coroutines.launch
import main.MainIntent
import velvitro.reader.domain.configuration.AppIntroPageConf
import config.Configuration
import velvitro.reader.information.view.intent.InformationIntent
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent
import velvitro.reader.signUp.view.intents.SignUpIntent
import velvitro.reader_kotlin.ui.authentication.login.LoginAction
import velvitro.reader_kotlin.ui.authentication.login.LoginFragment
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel
import velvitro.reader_kotlin.ui.authentication.login.SelectLibraryFragment
import velvitro.reader_kotlin.ui.changepassword.views.ChangePasswordFragment
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import startup.StartupConfig
import startup.StartupTask
import app.utils.AppUtils
import app.utils.AppUtils.getCustomTabsBuilder
import app.utils.AppUtils.isPackageEnabled
import zendesk.chat.Chat

class AuthenticationActivity : BaseActivity() {

    /**
     * Becomes true when launchCustomTab's service connection is established and false when that
     * service disconnects.
     */
    private var customTabsBound = false

    private val loginViewModel: LoginViewModel by viewModel()

    companion object

    /**
     * Checks two browser packages in a fixed order and pins the tab to the first one that is
     * enabled. If neither is enabled, it launches an unpinned custom tab. It falls back to
     * OpenExternalBrowserIntent when no activity can handle the tab.
     */
    private fun openExternalUrl(url: String) {
        //Abrir Pestaña
        val intentBuilder = getCustomTabsBuilder(baseContext)

        // Obtener el Intent para finalmente abrir la pestaña
        val customTabsIntent: CustomTabsIntent = intentBuilder.build()

        if (isPackageEnabled("com.android.chrome", baseContext)) {
            // The package is set before launchCustomTab binds, so the tab later opens in the same
            // browser whose service was bound.
            customTabsIntent.intent.setPackage("com.android.chrome")
            launchCustomTab(customTabsIntent, url, "com.android.chrome")
        } else if (isPackageEnabled("org.mozilla.firefox", baseContext)) {
            customTabsIntent.intent.setPackage("org.mozilla.firefox")
            launchCustomTab(customTabsIntent, url, "org.mozilla.firefox")
        } else {
            try {
                // With no package set, the system picks the handler, and ActivityNotFoundException
                // means none exists.
                customTabsIntent.launchUrl(this, Uri.parse(url))
            } catch (e: ActivityNotFoundException) {
                OpenExternalBrowserIntent(url).open()
            }
        }
    }

    /**
     * Launching happens inside the connection callback, so the URL opens asynchronously once the
     * browser's service is bound, not during this call.
     */
    private fun launchCustomTab(customTab: CustomTabsIntent, url: String, packageBrowser: String) {
        CustomTabsClient.bindCustomTabsService(
            this, packageBrowser,
            object : CustomTabsServiceConnection() {
                override fun onCustomTabsServiceConnected(
                    componentName: ComponentName,
                    client: CustomTabsClient
                ) {
                    customTabsBound = true
                    // warmup and mayLaunchUrl only let the browser prepare the page in advance;
                    // launchUrl below is what actually opens it.
                    client.warmup(0)
                    // newSession can return null, and then the prefetch hint is skipped while the
                    // launch still goes ahead.
                    val session = client.newSession(object : CustomTabsCallback() {})
                    session?.mayLaunchUrl(Uri.parse(url), null, null)
                    try {
                        customTab.launchUrl(this@AuthenticationActivity, Uri.parse(url))
                    } catch (e: ActivityNotFoundException) {
                        OpenExternalBrowserIntent(url).open()
                    }

                }

                override fun onServiceDisconnected(componentName: ComponentName) {
                    customTabsBound = false
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_authentication)

        // Startup setup and the initial fragment run only on a fresh start. After recreation, the
        // fragment manager restores the existing fragments and back stack. commitNow attaches
        // LoginFragment synchronously within onCreate.
        if (savedInstanceState == null) {
            StartupConfig.apply(baseContext)
            StartupTask.from(this)?.run()

            supportFragmentManager.beginTransaction()
                .replace(IdResources.container, LoginFragment.newInstance(false))
                .commitNow()
        }

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and restarted on start, so no navigation is attempted while the activity is in the
            // background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginViewModel.navigationState.collect { event ->
                    handleEvent(event)
                }
            }
        }

    }

    /**
     * Each LoginAction maps to one navigation step. The payload is cast to the type that action
     * expects, so a payload of another type throws ClassCastException.
     */
    private suspend fun handleEvent(event: LoginViewModel.LoginEvent) {
        when (event.action) {

            LoginAction.SIGN_UP -> {
                // A non-null cast, so a null payload for SIGN_UP also throws.
                val accessTokenConfig = (event.payload as Configuration)
                SignUpIntent(this, event.text, accessTokenConfig).launch()
                loginViewModel.onNavigationDone()
            }

            LoginAction.LIBRARIES -> {
                // LIBRARIES and LOGIN_OPTIONS push the same fragment under the back-stack name
                // "libraries" and differ only in the Type argument. Back therefore returns to the
                // screen that was replaced.
                supportFragmentManager.beginTransaction()
                    .replace(
                        IdResources.container,
                        SelectLibraryFragment.newInstance(SelectLibraryFragment.Companion.Type.LIBRARY)
                    )
                    .addToBackStack("libraries")
                    .commit()
                loginViewModel.onNavigationDone()
            }

            LoginAction.FORGOT_PASSWORD -> {
                ForgotPasswordIntent(this).launch()
                loginViewModel.onNavigationDone()
            }

            LoginAction.LOGIN_OPTIONS -> {
                supportFragmentManager.beginTransaction()
                    .replace(
                        IdResources.container,
                        SelectLibraryFragment.newInstance(SelectLibraryFragment.Companion.Type.LOGIN_OPTIONS)
                    )
                    .addToBackStack(("libraries"))
                    .commit()
                loginViewModel.onNavigationDone()
            }

            LoginAction.SUPPORT -> {

                // The chat SDK is initialised with the stored account key each time support is
                // requested, just before the chat starts.
                val key = AppKeys.getInstance(this@AuthenticationActivity).zendeskAccountKey

                Chat.INSTANCE.init(this, String(key))

                AppUtils.startZendeskChat(
                    event.text,
                    this@AuthenticationActivity
                )
                loginViewModel.onNavigationDone()
            }


            LoginAction.ABOUT -> {
                supportFragmentManager.beginTransaction()
                    .replace(IdResources.container, AboutFragment.newInstance())
                    .addToBackStack("about")
                    .commit()
                loginViewModel.onNavigationDone()
            }

            LoginAction.EXTERNAL_LOGIN -> {
                // EXTERNAL_LOGIN and EXTERNAL_SIGNUP both treat event.text as a URL and open it
                // through openExternalUrl.
                openExternalUrl(event.text)
                loginViewModel.onNavigationDone()
            }

            LoginAction.GUEST_LOGIN -> {
                // Pushes a fresh LoginFragment with the same false argument used at startup, and
                // adds it to the back stack so Back restores the previous screen.
                supportFragmentManager.beginTransaction()
                    .replace(IdResources.container, LoginFragment.newInstance(false))
                    .addToBackStack("GUEST_LOGIN")
                    .commit()
                loginViewModel.onNavigationDone()
            }

            LoginAction.ACCESSIBILITY -> {
                InformationIntent(this, InformationType.ACCESSIBILITY).launch()
                loginViewModel.onNavigationDone()
            }

            LoginAction.MALFUNCTION -> {
                val intent = Intent(this@AuthenticationActivity, IntroductionActivity::class.java)
                // The payload must be an AppIntroPageConf; this putExtra call compiles only if
                // that type is Parcelable or Serializable.
                intent.putExtra(
                    "APP_INTRO_PAGE_CONF",
                    (event.payload as AppIntroPageConf)
                )
                startActivity(intent)
                loginViewModel.onNavigationDone()
            }

            LoginAction.EXTERNAL_SIGNUP -> {
                openExternalUrl(event.text)
                loginViewModel.onNavigationDone()
            }

            LoginAction.DEACTIVATE_DEVICE -> {
                val deactivateDevice = DeactivateDeviceLauncher()
                // The launcher is attached to this activity before launch is called.
                deactivateDevice.attach(this)
                deactivateDevice.launch()
                loginViewModel.onNavigationDone()
            }

            LoginAction.CHANGE_PASS -> {
                // The payload may be null here, because it is cast to a nullable String and passed
                // to ChangePasswordFragment along with true.
                supportFragmentManager.beginTransaction()
                    .replace(
                        IdResources.container,
                        ChangePasswordFragment.newInstance(
                            true,
                            (event.payload as String?)
                        )
                    )
                    .addToBackStack("ChangePassword")
                    .commit()
                loginViewModel.onNavigationDone()
            }

            // CLOSE_APP and MAIN skip onNavigationDone because the activity finishes.
            LoginAction.CLOSE_APP -> finish()

            LoginAction.MAIN -> {
                // Finishing after launching the main screen removes this activity, so Back does
                // not return to sign-in.
                MainIntent(this).launch()
                finish()
            }

            else -> Unit
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only intents with a non-null action are considered. When such an intent has no data, the
        // safe call skips externalLogin.
        if (intent?.action != null) {
            intent.data.toString()
            intent.data?.let { loginViewModel.externalLogin(it) }
        }
    }

}
