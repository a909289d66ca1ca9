/*
 * Runs a change-password screen: three masked fields are checked as the user types, the save
 * button passes them with an optional preset current password to the view model, and cancel tracks
 * an event and goes back. The view model's stateUI flow is collected while the view is started,
 * and updateUi sends each state to the loading, error or success handling. On success the new
 * password is stored in the session gateway and a dialog confirms it. Accepting the dialog clears
 * the form and goes back, and in the login flow it also shows a logout dialog and finishes the
 * activity.
 */
package velvitro.reader_kotlin.ui.changepassword.views

import analytics.Analytics
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.options.BaseFragment
import session.SessionGateway
import app.databinding2.FragmentChangePasswordBinding
import dialogs.LogoutDialog
import es.velvitro.paulchartres.R
import extensions.hide
import extensions.show
import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import app.utils.FieldValidators
import utils.hideKeyboard

class ChangePasswordFragment : BaseFragment() {
    /**
     * Set only between onCreateView and onDestroyView; getBinding throws outside that window, so
     * every helper that touches views must run inside it.
     */
    private var binding: FragmentChangePasswordBinding? = null

    private val viewModel: ChangePasswordViewModel by viewModel()

    private fun cancelEdit() {
        val analytics: Analytics by inject()
        // The event is tracked before navigating, so it is recorded even when no activity is
        // attached and the back call is skipped.
        analytics.trackEvent("EVENT_EDIT_PASSWORD_CANCEL")
        activity?.onBackPressed()
    }

    /**
     * Clearing the texts fires the field watchers with empty strings, and both validators treat
     * empty input as valid, which also removes any field errors.
     */
    private fun clearInputs() = getBinding().content.apply {
        layoutNewPassword.isErrorEnabled = false
        editConfirmNewPassword.setText("")
        editNewPassword.setText("")
        editCurrentPassword.setText("")
    }

    private fun handleValidationError(error: ChangePasswordViewModel.PasswordError) {
        // Loading is hidden first so the indicator never stays over an error message.
        hideLoading()
        when (error) {
            is ChangePasswordViewModel.PasswordError.EmptyPassword -> showEmptyPasswordError()
            is ChangePasswordViewModel.PasswordError.InvalidFormat -> showInvalidFormatError()
            is ChangePasswordViewModel.PasswordError.ChangeFailed -> showChangeError()
            is ChangePasswordViewModel.PasswordError.Mismatch -> showPasswordMismatchError()
        }
    }

    private fun showServerError(message: String?) {
        hideLoading()
        // A null or empty message is shown as the fixed no-internet dialog; any other text is
        // shown as it came from the server.
        if (message.isNullOrEmpty()) {
            showAlertDialog(
                R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION,
                R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
                R.string.REUSABLE_KEY_ACCEPT,
                positiveListener = {})
        } else {
            showErrorMessage(message)
        }
    }

    private fun onPasswordSaved() {
        hideLoading()
        val analytics: Analytics by inject()
        analytics.trackEvent("EVENT_EDIT_PASSWORD_CONFIRM")
        // The success dialog also stores the new password in the session, so this is the single
        // place where a save takes effect locally.
        showSuccessDialog()
    }

    private fun setupListeners() {
        val binding = getBinding()
        with(binding.content) {
            // All three fields are masked.
            editCurrentPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            editNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            editConfirmNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            editNewPassword.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}
                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Runs on every keystroke with the field's full current text.
                    validateNewPassword(sequence.toString())
                }
            })
            editConfirmNewPassword.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}
                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Only edits to the confirm field rerun this check, so changing the new
                    // password afterwards leaves the earlier mismatch state as it was.
                    validateConfirmPassword(sequence.toString())
                }
            })
        }
        binding.buttonSave.setOnClickListener {
            with(binding.content) {
                // The fourth value is the string passed to newInstance, or null when the arguments
                // do not hold it.
                viewModel.savePassword(
                    editCurrentPassword.text.toString(),
                    editNewPassword.text.toString(),
                    editConfirmNewPassword.text.toString(),
                    arguments?.getString(REMOVE_CURRENT_PASSWORD)
                )
            }
        }
        binding.buttonCancel.setOnClickListener { cancelEdit() }
    }

    private fun validateConfirmPassword(s: String) = getBinding().content.run {
        // A mismatch is flagged only for non-empty input: new "abc1" with confirm "abc" sets the
        // error, and an empty confirm clears it.
        if (s.isNotEmpty() && editNewPassword.text.toString() != s) {
            // The layout error reuses the field's hint text, while the detailed message goes on
            // the edit text.
            layoutConfirmNewPassword.error = layoutConfirmNewPassword.hint
            editConfirmNewPassword.error =
                getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH)
        } else {
            editConfirmNewPassword.error = null
            layoutConfirmNewPassword.error = null
        }
    }

    private fun validateNewPassword(s: String) = getBinding().content.run {
        // Empty input is never flagged, so erasing the field removes the format error.
        if (!FieldValidators.isValidPassword(s) && s.isNotEmpty()) {
            layoutNewPassword.error = layoutNewPassword.hint
            editNewPassword.error = getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT)
        } else {
            editNewPassword.error = null
            layoutNewPassword.error = null
        }
    }

    private fun showSuccessDialog() = getBinding().content.also {
        hideLoading()
        // The password is saved before the dialog appears, so the session holds it even if the
        // dialog is never dismissed.
        if (it.editNewPassword.text != null) {
            val sessionGateway =
                KoinJavaComponent.inject<SessionGateway>(SessionGateway::class.java).value
            sessionGateway.setPassword(it.editNewPassword.text.toString())
        }
        showAlertDialog(
            R.string.ABOUT_TITLE,
            R.string.USER_DATA_SUCCESS_MESSAGE,
            R.string.REUSABLE_KEY_ACCEPT,
            positiveListener = {
                clearInputs()
                if (arguments?.getBoolean(IN_LOGIN, false) == true) {
                    // In the login flow, accepting shows the logout dialog and finishes the
                    // activity; the back call below still runs afterwards.
                    LogoutDialog(requireActivity()).show()
                    requireActivity().finish()
                }
                activity?.onBackPressed()
            })
    }

    /**
     * Idle only hides loading, and Saved starts the success path.
     */
    private fun updateUi(state: ChangePasswordViewModel.StateUi) =
        when (state) {
            is ChangePasswordViewModel.StateUi.Saved -> onPasswordSaved()
            is ChangePasswordViewModel.StateUi.Loading -> showLoading()
            is ChangePasswordViewModel.StateUi.Validation -> handleValidationError(state.error)
            is ChangePasswordViewModel.StateUi.ServerError -> showServerError(state.message)
            is ChangePasswordViewModel.StateUi.Idle -> hideLoading()
        }

    private fun showLoading() = getBinding().loadingView.show()

    private fun hideLoading() = getBinding().run {
        (requireActivity() as AppCompatActivity).hideKeyboard()
        loadingView.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        // The view lifecycle owner is not created yet here, so the fragment itself is the
        // binding's lifecycle owner.
        getBinding().lifecycleOwner = this
        (requireActivity() as AppCompatActivity).setSupportActionBar(getBinding().toolbar.toolbar)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, because the fragment can outlive its
        // view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitle(getString(R.string.STRING_USER_CONTRASENNA))
        setupListeners()
        // Listeners are attached before collection starts, so the fields are already wired when
        // the first state arrives.
        observeViewModel()
    }

    /**
     * Collection follows the view lifecycle: it pauses below STARTED and is cancelled when the
     * view is destroyed, and each new view starts a fresh collector.
     */
    private fun observeViewModel() = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        viewModel.stateUI.collect { updateUi(it) }
    }

    private fun getBinding(): FragmentChangePasswordBinding = binding!!

    companion object {
        /**
         * The success dialog reads this flag to decide whether to log out and finish the activity.
         */
        private const val IN_LOGIN = "inLogin"
        const val REMOVE_CURRENT_PASSWORD = "currentPass"
        /**
         * areSessionActive is stored under IN_LOGIN, and the password string under
         * REMOVE_CURRENT_PASSWORD is passed on to savePassword.
         */
        fun newInstance(
            areSessionActive: Boolean,
            currentPasswordFromChangePasswordFollowPIN: String?
        ) = ChangePasswordFragment()
            .apply {
                arguments = Bundle().apply {
                    putBoolean(IN_LOGIN, areSessionActive)
                    putString(REMOVE_CURRENT_PASSWORD, currentPasswordFromChangePasswordFollowPIN)
                }
            }
    }
}
