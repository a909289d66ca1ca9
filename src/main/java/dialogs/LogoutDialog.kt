package dialogs

import android.app.Activity
import android.content.Intent
import app.login.LogoutUseCase
import es.velvitro.paulchartres.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import velvitro.reader.main.view.intents.DeactivateUserIntent
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity

/**
 * Ends the session after the password changed: the session is forgotten and the login screen
 * opens anew, telling the reader to log in with the new password.
 */
class LogoutDialog(private val activity: Activity) {
    fun show() {
        runBlocking {
            KoinJavaComponent.get<LogoutUseCase>(LogoutUseCase::class.java).logout().catch { }.collect { }
        }
        activity.startActivity(
            Intent(activity, AuthenticationActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(DeactivateUserIntent.EXTRA_MESSAGE, activity.getString(R.string.CHANGE_PASSWORD_LOGIN_AGAIN))
        )
    }
}
