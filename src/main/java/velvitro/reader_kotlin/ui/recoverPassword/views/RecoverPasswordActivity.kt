/*
 * Shows the password recovery form and renders each State that RecoverPasswordViewModel emits. The
 * send button passes the typed text to the view model. The progress bar shows only while Loading.
 * The message text is replaced on every state, so Idle and Loading clear any earlier message.
 * Pressing up closes the screen.
 */
package velvitro.reader_kotlin.ui.recoverPassword.views

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import es.velvitro.paulchartres.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.recoverPassword.viewmodels.RecoverPasswordViewModel
import velvitro.reader_kotlin.ui.recoverPassword.viewmodels.RecoverPasswordViewModel.State

/** The "forgot your password" screen of the login. */
class RecoverPasswordActivity : AppCompatActivity() {

    private val viewModel: RecoverPasswordViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recover_password)
        title = getString(R.string.LOGIN_FORGOT_PASSWORD)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // requireViewById throws if the layout lacks the id, so a mismatched layout fails here in
        // onCreate.
        val user = ActivityCompat.requireViewById<EditText>(this, R.id.userEditText)
        val message = ActivityCompat.requireViewById<TextView>(this, R.id.messageText)
        val progress = ActivityCompat.requireViewById<ProgressBar>(this, R.id.progressBar)
        ActivityCompat.requireViewById<Button>(this, R.id.sendButton).setOnClickListener {
            // The field is read at tap time, so the view model gets whatever text is current.
            viewModel.recover(user.text.toString())
        }
        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the activity stops and starts again on
            // start. The StateFlow then hands over its current value, so a result that arrived
            // while stopped is still shown.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    progress.visibility = if (state == State.Loading) View.VISIBLE else View.GONE
                    message.text = when (state) {
                        is State.Sent -> state.message
                        is State.Error -> state.message ?: getString(R.string.ERROR_NO_INTERNET_DETECTED)
                        State.EmptyUser -> getString(R.string.RECOVER_PASSWORD_EMPTY)
                        else -> ""
                    }
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishing returns to whatever started this screen.
        finish()
        return true
    }
}
