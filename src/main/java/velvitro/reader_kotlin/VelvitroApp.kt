/*
 * Sets up the application process at launch: activity and process state tracking, crash reporting,
 * logging, startup helpers and dependency injection. It then picks the night mode and, if
 * configured, starts Zendesk chat. The companion holds two process-wide flags, foreground and
 * active. ActivityStateObserver writes them from activity callbacks, and any code can read them.
 */
package velvitro.reader_kotlin

import android.app.Application
import android.content.Intent
import android.os.StrictMode
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import di.AppModules
import app.utils.AppUtils
import butterknife.ButterKnife
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import velvitro.reader.base.view.ActivityStateCallbacks
import logging.LoggingTree
import org.koin.android.ext.android.inject
import timber.log.Timber
import startup.AppCallbacks
import startup.StartupHelper
import session.SessionGateway
import credentials.CredentialsProvider
import initializer.AppInitializer
import zendesk.chat.Chat

class VelvitroApp : Application(), AppCallbacks {

  /**
   * This value is resolved lazily on first use, at the night-mode check below, after every setup
   * call above it has run.
   */
  private val settings: SessionGateway by inject()

  override fun onCreate() {
    super.onCreate()
    // Registered first so the foreground and active flags follow activities from the very first
    // one.
    registerActivityLifecycleCallbacks(ActivityStateCallbacks(ActivityStateObserver()))
    FirebaseApp.initializeApp(this)
    Timber.plant(LoggingTree())
    enableCrashlytics()
    ButterKnife.setDebug(false)
    StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    AppInitializer.setup()
    StartupHelper.initialize(this)
    CredentialsProvider.getInstance(applicationContext)
    StartupHelper.configure(this)
    AppModules.init(this)

    // E-ink devices always get night mode; the user's setting is only read on other devices.
    if (AppUtils.isEInkDevice()) {
      AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_YES)
    } else {
      when (settings.isNightModeEnabled()) {
        true -> AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_YES)
        false -> AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO)
      }
    }

    // A missing configuration counts as Zendesk disabled, since only an explicit true passes.
    if (settings.getConfiguration()?.isZendeskEnabled() == true) {
      val accountKey =
          String(CredentialsProvider.getInstance(this).zendeskAccountKey)
      Chat.INSTANCE.init(this, accountKey)
    }

    // Broadcasts when the whole process moves to the foreground or background
    ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // These intents carry only an action and no target, so any receiver registered for these
        // action strings gets them.
        sendBroadcast(Intent().setAction("velvitro.action.foreground"))
      }

      override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        sendBroadcast(Intent().setAction("velvitro.action.background"))
      }
    })
  }

  private fun enableCrashlytics() {
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
  }

  override fun onReady() {
  }

  override fun onMemoryLevel(level: Int) {

  }

  companion object {
    /**
     * Both flags start false and stay false until the first activity callback sets them.
     */
    private var foreground: Boolean = false

    private var active: Boolean = false

    fun isForeground() = foreground

    fun isActive() = active

    fun setForeground(value: Boolean) {
      foreground = value
    }

    fun setActive(value: Boolean) {
      active = value
    }
  }
}
