package velvitro.reader.main.view.intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.koin.java.KoinJavaComponent

/** Opens the address in the device's browser, from any screen. */
class OpenExternalBrowserIntent(private val url: String) {
    fun open() {
        val context = KoinJavaComponent.get<Context>(Context::class.java)
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
