/*
 * A login form screen that shows data from a `LoginViewModel` shared with its host activity and
 * reports user input back to it. `onCreateView` inflates the data-binding layout and gives it the
 * view model. `onViewCreated` starts two collectors, then builds the progress dialog and the
 * spinner adapters. The collector blocks run only once the view lifecycle reaches STARTED, which
 * comes after `onViewCreated` returns, so the lateinit adapters and dialog they touch are set by
 * then. State emissions refill spinners, labels and the loading dialog, and error emissions open
 * dialogs that report their closing to the view model.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding2.FragmentBasicLoginFormBinding
import dialogs.DialogUtils
import es.velvitro.paulchartres.R
import kotlinx.coroutines.launch
import velvitro.reader.domain.ClientLibrary
import options.LoginOption
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.progress.ProgressDialog
import utils.NetworkUtils

class BasicLoginFormFragment : Fragment() {

    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle before it is shown.
         */
        fun newInstance() = BasicLoginFormFragment()
    }

    /**
     * Koin scopes this instance to the host activity, so other fragments of the same activity that
     * request it share its state.
     */
    private val viewModel by activityViewModel<LoginViewModel>()
    private lateinit var binding: FragmentBasicLoginFormBinding
    /**
     * These adapters start empty and are refilled on every state emission; `userTypeAdapter` is
     * created only when a state first needs user types.
     */
    private lateinit var libraryAdapter: ArrayAdapter<String>
    private lateinit var userTypeAdapter: ArrayAdapter<String>
    private lateinit var loginOptionsAdapter: ArrayAdapter<String>
    private lateinit var idAdapter: ArrayAdapter<String>
    private lateinit var progressDialog: ProgressDialog


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is built from the fragment's own `layoutInflater`, not the passed inflater,
        // and without `container`; the fragment manager attaches the returned root.
        binding = FragmentBasicLoginFormBinding.inflate(layoutInflater).apply {
            viewModel = this@BasicLoginFormFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, observable values used in the layout expressions would not
        // update the views.
        binding.lifecycleOwner = this
        initCollectState()
        initCollectErrorState()
        // It cannot be cancelled, so it stays up until the state collector sees `isLoading` false
        // and dismisses it.
        progressDialog = ProgressDialog(requireContext()).apply {
            setMessage(getString(R.string.STRING_POPUP_MESSAGE_LOADING))
            setCancelable(false)
        }
        setUpLibraryAdapter()
        setUpLoginOptionsAdapter()
        setUpIdAdapter()

        binding.termsCheckBox.setOnCheckedChangeListener { compoundButton, isChecked ->
            onTermsCheckedChanged(compoundButton, isChecked)
        }
    }

    private fun setUpIdAdapter() {
        // The backing `ArrayList` is mutable, which `populateAdapter` needs, because `clear` and
        // `addAll` change the list in place.
        idAdapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.spinner_textview,
            ArrayList()
        )
        idAdapter.setDropDownViewResource(R.layout.list_item_row)
        binding.idSpinner.adapter = idAdapter
    }

    private fun setUpLibraryAdapter() {
        libraryAdapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.spinner_textview,
            ArrayList()
        )
        libraryAdapter.setDropDownViewResource(R.layout.list_item_row)
        binding.librarySpinner.adapter = libraryAdapter
    }

    private fun setUpLoginOptionsAdapter() {
        loginOptionsAdapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.spinner_textview,
            ArrayList()
        )
        loginOptionsAdapter.setDropDownViewResource(R.layout.list_item_row)
        binding.loginOptionsSpinner.adapter = loginOptionsAdapter
    }

    private fun setUpUserTypeAdapter() {
        // The state collector calls this on each emission that involves user types, and the guard
        // keeps the first adapter instead of replacing it.
        if (!::userTypeAdapter.isInitialized) {
            userTypeAdapter = ArrayAdapter<String>(
                requireContext(),
                R.layout.spinner_textview,
                ArrayList()
            )
            userTypeAdapter.setDropDownViewResource(R.layout.list_item_row)
            binding.userTypeSpinner.adapter = userTypeAdapter
        }
    }

    /**
     * The positive button opens the subscription URL in whatever app handles `ACTION_VIEW`. Unlike
     * `showErrorDialog`, it does not call `onErrorDialogClosed`.
     */
    private fun showAmautasErrorDialog(message: String) {
        DialogUtils.show(
            context = requireContext(),
            useRobotoFont = true,
            title = getString(R.string.ALERT_TITLE_ERROR),
            body = message,
            buttonText = getString(R.string.LOGIN_ERROR_AMAUTAS_BUTTON),
            negativeButtonText = getString(R.string.REUSABLE_KEY_CANCEL),
            onPositiveClick = {
                requireActivity().startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(getString(R.string.AMAUTAS_SUBSCRIPTION_URL))
                    }
                )
            }
        )
    }

    /**
     * On the positive click it tells the view model first and then runs `onClose`; every call in
     * this class passes an empty `onClose`.
     */
    private fun showErrorDialog(message: String, onClose: () -> Unit) {
        DialogUtils.show(
            context = requireContext(),
            useRobotoFont = true,
            title = getString(R.string.ALERT_TITLE_ERROR),
            body = message,
            onPositiveClick = {
                viewModel.onErrorDialogClosed()
                onClose()
            }
        )
    }

    private fun showAttentionDialog(message: String, onClose: () -> Unit) {
        DialogUtils.show(
            context = requireContext(),
            useRobotoFont = true,
            title = getString(R.string.ALERT_TITLE_ATTENTION),
            body = message,
            onPositiveClick = {
                viewModel.onErrorDialogClosed()
                onClose()
            }
        )
    }

    /**
     * The URL comes straight from the error details and opens in an external viewer.
     */
    private fun showWebsiteErrorDialog(message: String, url: String) {
        DialogUtils.show(
            context = requireContext(),
            useRobotoFont = true,
            title = getString(R.string.ALERT_TITLE_ERROR),
            body = message,
            buttonText = getString(R.string.REUSABLE_KEY_GO_TO_WEBSITE),
            negativeButtonText = getString(R.string.REUSABLE_KEY_CANCEL),
            onPositiveClick = {
                requireActivity().startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    }
                )
            }
        )
    }

    /**
     * Notifications are turned off so that `clear` and `addAll` do not each redraw the spinner; a
     * single `notifyDataSetChanged` follows, and it turns notifying back on. A placeholder goes in
     * at index 0, so for `list` ["A","B"] the spinner holds [placeholder,"A","B"] and picking "B"
     * is position 2. All three spinners use the same placeholder text.
     */
    private fun populateAdapter(adapter: ArrayAdapter<String>, list: List<String>) {
        adapter.run {
            setNotifyOnChange(false)
            clear()
            addAll(list.toMutableList().apply {
                add(0, getString(R.string.LOGIN_SELECT_PLATFORM))
            })
            notifyDataSetChanged()
        }
    }

    /**
     * This follows `populateAdapter` but uses the user type placeholder, again at position 0.
     */
    private fun populateUserTypeAdapter(list: List<String>) {
        userTypeAdapter.run {
            setNotifyOnChange(false)
            clear()
            addAll(list.toMutableList().apply {
                add(0, getString(R.string.USER_TYPE))
            })
            notifyDataSetChanged()
        }
    }

    /**
     * Keys are matched case-sensitively in `fieldMap`: "EMAIL" becomes the `LOGIN_EMAIL` text,
     * while "email" or any unknown key is shown unchanged.
     */
    private fun translateLabel(label: String): String {
        val labelKey = fieldMap[label]
        return if (labelKey != null) {
            getString(labelKey)
        } else {
            label
        }
    }

    private fun initCollectErrorState() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The checks run in order for each emission. A non-empty URL takes precedence,
                // then an exact match of the message with the localized Amautas status string.
                // Otherwise a non-empty message gets a generic dialog, and the type check below
                // still runs. So a `NO_INTERNET_CONNECTION` error that also has a message opens
                // two dialogs.
                viewModel.errorState.collect { errorState ->
                    // Errors that come with a URL offer to open the website
                    if (errorState.details.url.isNotEmpty()) {
                        showWebsiteErrorDialog(errorState.details.message, errorState.details.url)
                        // This ends handling of this emission only; collection goes on with the
                        // next one.
                        return@collect
                    }
                    // Show Amautas: invalid amautas status error
                    if (errorState.details.message == getString(R.string.LOGIN_ERROR_AMAUTAS_INVALID_STATUS)) {
                        showAmautasErrorDialog(errorState.details.message)
                        return@collect
                    }

                    // Show error with default settings if the message is not empty
                    if (errorState.details.message.isNotEmpty()) {
                        showErrorDialog(errorState.details.message) { }
                    }

                    // Show custom messages depending on the error type
                    when (errorState.type) {
                        ErrorType.NO_SUPPORT -> {
                            showErrorDialog(getString(R.string.NO_ZENDESK_SUPPORT)) { }
                        }

                        ErrorType.TOO_MANY_DEVICES -> {
                            showAttentionDialog(
                                getString(R.string.LOGIN_ERROR_MAX_DEVICES)
                            ) { }
                        }

                        ErrorType.NO_INTERNET_CONNECTION -> {
                            showErrorDialog(getString(R.string.ERROR_NO_INTERNET_DETECTED)) { }
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    private fun initCollectState() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission rebuilds all three spinner lists from scratch, so they always
                // match the latest state.
                viewModel.state.collect { state ->
                    populateAdapter(
                        libraryAdapter,
                        state.libraries.map(ClientLibrary::name)
                    )

                    populateAdapter(
                        loginOptionsAdapter,
                        state.loginOptions.map(LoginOption::getLabel)
                    )

                    populateAdapter(
                        idAdapter,
                        state.ids.map { translateLabel(it) }
                    )

                    // Colour the selected library entry red
                    if (binding.librarySpinner.selectedView != null) {
                        (binding.librarySpinner.selectedView as TextView).setTextColor(Color.RED)
                    }

                    // Labels come as keys such as "PIN" and are shown in the device language when
                    // `fieldMap` knows them.
                    binding.userLabel.text = translateLabel(state.userLabel)
                    binding.passwordLabel.text = translateLabel(state.passwordLabel)

                    // When user types are needed but not yet present, the adapter is created and
                    // entries read from `NetworkUtils` are passed to the view model. The spinner
                    // itself is filled only by the branch below, once `state.userTypes` holds
                    // entries.
                    if (state.needsUserTypes && state.userTypes.isEmpty()) {
                        setUpUserTypeAdapter()
                        viewModel.setUserTypeEntries(NetworkUtils.getUserTypeEntries(requireContext()))
                    }
                    if (state.userTypes.isNotEmpty()) {
                        setUpUserTypeAdapter()
                        populateUserTypeAdapter(state.userTypes)
                    }

                    // This runs on every emission, so `dismiss` is also called when the dialog is
                    // not showing.
                    if (state.isLoading) {
                        progressDialog.show(false)
                    } else {
                        progressDialog.dismiss()
                    }

                }
            }
        }
    }

    /**
     * Only the checked flag goes to the view model; the button is not used.
     */
    private fun onTermsCheckedChanged(
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        viewModel.onTermsCheckBoxChanged(isChecked)
    }

}

/**
 * Private to this file, it maps label keys from the state to string resource ids. `translateLabel`
 * uses it for the id spinner entries and the user and password labels.
 */
private val fieldMap = mapOf(
    "PIN" to R.string.LOGIN_PIN,
    "EMAIL" to R.string.LOGIN_EMAIL,
    "BARCODE" to R.string.LOGIN_BARCODE,
    "USER_ID" to R.string.LOGIN_USER_ID,
    "FULL_NAME" to R.string.LOGIN_FULL_NAME,
    "PARTNER_NUMBER" to R.string.LOGIN_PARTNER_NUMBER,
    "CARD_NUMBER" to R.string.LOGIN_CARD_NUMBER,
    "LAST_NAME" to R.string.LOGIN_LAST_NAME,
    "USER" to R.string.LOGIN_USER,
    "USER_OR_BARCODE" to R.string.LOGIN_USER_OR_BARCODE,
    "LAST_4_DIGITS_PHONE" to R.string.LOGIN_LAST_4_DIGITS_PHONE,
    "DNI" to R.string.LOGIN_DNI,
    "NIF" to R.string.LOGIN_NIF,
    "NIE" to R.string.LOGIN_NIE,
    "PASAPORTE" to R.string.LOGIN_PASAPORTE,
    "TARJETA_RESIDENCIA" to R.string.LOGIN_TARJETA_RESIDENCIA,
    "MATRICULA" to R.string.LOGIN_MATRICULA,
    "ASOCIADO" to R.string.LOGIN_ASOCIADO,
    "IBERIA" to R.string.LOGIN_IBERIA,
    "SIN" to R.string.LOGIN_SIN,
    "PASSWORD" to R.string.LOGIN_PASSWORD,
    "AZTECA_SIGNATURE" to R.string.LOGIN_AZTECA_SIGNATURE,
    "AZTECA" to R.string.LOGIN_AZTECA,
    "IDENTITY_CARD" to R.string.LOGIN_IDENTITY_CARD,
    "CITIZENSHIP_CARD" to R.string.LOGIN_CITIZENSHIP,
    "LAST" to R.string.LOGIN_LAST,
)
