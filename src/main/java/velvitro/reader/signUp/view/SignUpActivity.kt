/*
 * Runs a library's sign-up in two steps. onCreate reads the library URL from the intent and builds
 * the register service, the model, the presenter and the field adapter. It then observes the
 * model's LiveData for the form, any prefilled values and the loading flag, and collects the two
 * view models' states. Sending the form switches the screen to the code step once the state is
 * CodeSent, which also stores the email that the validate button sends. A Validated state shows a
 * toast and closes the screen. The form is loaded last, after every observer and collector is
 * attached.
 */
package velvitro.reader.signUp.view

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import kotlinx.coroutines.launch
import model.RegistrationModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import presenter.RegistrationPresenter
import signup.RegisterServiceFactory
import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import java.io.File

/**
 * Sign-up to a library: its form, then the code that it mails to confirm the new account. Once
 * the code is right the reader goes back to the login.
 */
class SignUpActivity : AppCompatActivity() {

    private val signUp: SignUpViewModel by viewModel()
    private val validateCode: ValidateCodeViewModel by viewModel()
    private lateinit var adapter: SignUpFieldsAdapter

    /**
     * Registered as a field, so it is in place before the activity starts, which
     * registerForActivityResult requires. If the reader cancels the picker, the uri is null and
     * nothing is attached.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { adapter.attach(copy(it)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        title = getString(R.string.LOGIN_SIGN_UP)
        // A missing extra becomes an empty URL and is not rejected here.
        val libraryUrl = intent.getStringExtra(EXTRA_LIBRARY_URL).orEmpty()
        val service = RegisterServiceFactory(libraryUrl).createRegisterService()
        val model = RegistrationModel()
        // The presenter gets two callbacks: one opens the picker for any type of document, the
        // other shows text in the message line.
        val presenter = RegistrationPresenter(this, service, model, { pickFile.launch("*/*") }, ::showMessage)
        val list = view<RecyclerView>(R.id.fieldsList)
        adapter = SignUpFieldsAdapter(list, presenter)
        list.adapter = adapter
        val progress = view<ProgressBar>(R.id.progressBar)
        val form = view<View>(R.id.formLayout)
        val codeLayout = view<View>(R.id.codeLayout)
        val codeText = view<TextView>(R.id.codeMessage)
        val code = view<EditText>(R.id.codeEditText)
        // Captured by the validate button's listener. It stays empty until a CodeSent state
        // arrives, so tapping validate before that sends an empty email.
        var email = ""

        model.form.observe(this) { adapter.setFields(it.fields) }
        model.filled.observe(this) { adapter.fill(it) }
        model.loading.observe(this) { progress.visibility = if (it) View.VISIBLE else View.GONE }
        view<Button>(R.id.signUpButton).setOnClickListener {
            // Nothing is sent while any row reports a validation error.
            if (adapter.hasErrors()) showMessage(getString(R.string.SIGNUP_CHECK_FIELDS))
            else signUp.register(service, adapter.fieldData())
        }
        view<Button>(R.id.validateButton).setOnClickListener {
            validateCode.validate(libraryUrl, email, code.text.toString())
        }
        lifecycleScope.launch {
            // The collectors run only while the screen is at least started, and they start again
            // when it returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collect suspends, so the first collector runs in its own child coroutine and the
                // second can start alongside it.
                launch {
                    signUp.state.collect { state ->
                        progress.visibility = if (state == SignUpViewModel.State.Sending) View.VISIBLE else View.GONE
                        when (state) {
                            is SignUpViewModel.State.CodeSent -> {
                                email = state.email
                                form.visibility = View.GONE
                                codeLayout.visibility = View.VISIBLE
                                codeText.text = state.message
                            }
                            is SignUpViewModel.State.Error -> showMessage(state.message ?: getString(R.string.ERROR_NO_INTERNET_DETECTED))
                            else -> Unit
                        }
                    }
                }
                validateCode.state.collect { state ->
                    when (state) {
                        ValidateCodeViewModel.State.Validated -> {
                            Toast.makeText(this@SignUpActivity, R.string.SIGNUP_DONE, Toast.LENGTH_LONG).show()
                            finish()
                        }
                        is ValidateCodeViewModel.State.Error -> showMessage(state.message ?: getString(R.string.ERROR_NO_INTERNET_DETECTED))
                        else -> Unit
                    }
                }
            }
        }
        // Called after all the observers exist, so the form that arrives reaches the adapter.
        presenter.loadForm()
    }

    private fun <T : View> view(id: Int): T = ActivityCompat.requireViewById(this, id)

    private fun showMessage(message: String) {
        view<TextView>(R.id.messageText).text = message
    }

    /** The picked document, copied where the form can send it from. */
    private fun copy(uri: Uri): File {
        // The file name is the text after the last slash of the uri's last segment. For example,
        // "primary:Docs/id.pdf" gives "id.pdf", and a uri with no segment gives "attachment". A
        // second pick with the same name overwrites the earlier copy.
        val file = File(cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "attachment")
        // If the resolver returns no stream, the file is returned without being written.
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    companion object {
        const val EXTRA_LIBRARY_URL = "library_url"
    }
}
