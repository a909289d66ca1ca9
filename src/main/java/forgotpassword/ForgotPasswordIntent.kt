package forgotpassword

import android.app.Activity
import android.content.Intent
import velvitro.reader_kotlin.ui.recoverPassword.views.RecoverPasswordActivity

/** Opens the screen where a reader who forgot the password asks for a new one. */
class ForgotPasswordIntent(private val activity: Activity) {
    fun launch() {
        activity.startActivity(Intent(activity, RecoverPasswordActivity::class.java))
    }
}
