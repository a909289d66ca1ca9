package main

import android.app.Activity
import android.content.Intent

/** Opens the main screen (the library) in a new task, once the reader is logged in. */
class MainIntent(private val activity: Activity) {
    fun launch() {
        activity.startActivity(
            Intent().setClassName(activity, MAIN_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    private companion object {
        const val MAIN_ACTIVITY = "velvitro.reader_kotlin.ui.main.MainActivity"
    }
}
