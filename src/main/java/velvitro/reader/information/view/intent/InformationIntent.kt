package velvitro.reader.information.view.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import es.velvitro.paulchartres.R
import information.InformationType

/** Opens an information page of the app (the accessibility statement) in the browser. */
class InformationIntent(private val context: Context, private val type: InformationType) {
    fun launch() {
        val url = when (type) {
            InformationType.ACCESSIBILITY -> context.getString(R.string.accessibilityURL)
        }
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
