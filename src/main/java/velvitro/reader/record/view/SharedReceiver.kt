package velvitro.reader.record.view

import analytics.Analytics
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import org.koin.java.KoinJavaComponent

/** Told by the share chooser which app the patron shared a title with; the choice goes to analytics. */
class SharedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT) ?: return
        KoinJavaComponent.get<Analytics>(Analytics::class.java).trackEvent("EVENT_SHARED_TITLE")
    }
}
