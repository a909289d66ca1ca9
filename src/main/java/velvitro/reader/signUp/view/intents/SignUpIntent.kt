package velvitro.reader.signUp.view.intents

import android.content.Context
import android.content.Intent
import config.Configuration
import velvitro.reader.signUp.view.SignUpActivity

/**
 * Opens the sign-up form of the library at libraryUrl. The form comes from the library itself,
 * so its configuration (given by the login) is not needed.
 */
class SignUpIntent(
    private val context: Context,
    private val libraryUrl: String,
    @Suppress("UNUSED_PARAMETER") configuration: Configuration,
) {
    fun launch() {
        context.startActivity(
            Intent(context, SignUpActivity::class.java)
                .putExtra(SignUpActivity.EXTRA_LIBRARY_URL, libraryUrl)
        )
    }
}
