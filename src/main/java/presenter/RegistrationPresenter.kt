package presenter

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import es.velvitro.paulchartres.R
import model.RegistrationModel
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import validation.ValidationResult
import velvitro.reader.signUp.model.network.RegisterService

/**
 * What the sign-up rows ask of their screen: the shared model, the library's postal code check,
 * the file picker and the host of their dialogs.
 */
class RegistrationPresenter(
    private val activity: FragmentActivity,
    private val service: RegisterService,
    val model: RegistrationModel,
    private val onPickFile: () -> Unit,
    private val onMessage: (String) -> Unit,
) {
    fun getDialogHost(): FragmentManager = activity.supportFragmentManager

    fun loadForm(): Subscription =
        service.getForm().subscribeOn(Schedulers.io()).subscribe(
            { model.form.postValue(it) },
            { activity.runOnUiThread { onMessage(it.message ?: activity.getString(R.string.ERROR_NO_INTERNET_DETECTED)) } }
        )

    /** The subscriber hears on a background thread. */
    fun validatePostalCode(code: String, subscriber: SingleSubscriber<ValidationResult>): Subscription =
        service.validatePostalCode(code).subscribeOn(Schedulers.io()).subscribe(subscriber)

    fun onPostalCodeError() = activity.runOnUiThread {
        onMessage(activity.getString(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE))
    }

    fun openFilePicker() = onPickFile()
}
