package model

import androidx.lifecycle.MutableLiveData
import options.SpinnerOption

/**
 * The sign-up form of a library (its fields and the email domains it accepts) and what the
 * reader's rows share: the loading state of a lookup and the values a lookup filled in.
 */
class RegistrationModel {

    /** A field of the form: its kind (a SignUpFieldType name), label and, for lists, options. */
    class Field(
        val type: String,
        val label: String,
        val required: Boolean = true,
        val options: List<SpinnerOption>? = null,
        val customOptions: String? = null,
    )

    class Form(val fields: List<Field> = emptyList(), val emailDomains: List<String> = emptyList())

    val form = MutableLiveData<Form>()
    val loading = MutableLiveData(false)

    /** The values that lookups filled in, by field code. */
    val filled = MutableLiveData<Map<Int, String?>>(emptyMap())

    /** The option chosen (its id) in the searchable list that comes before each row. */
    val searchSelections = mutableMapOf<Int, Int>()

    fun getEmailDomains(): List<String> = form.value?.emailDomains.orEmpty()

    fun setLoading(isLoading: Boolean) = loading.postValue(isLoading)

    private var filledValues = emptyMap<Int, String?>()

    /** Posted values reach `filled` later, so each one adds to the values kept here. */
    @Synchronized
    fun updateField(code: Int, value: String?) {
        filledValues = filledValues + (code to value)
        filled.postValue(filledValues)
    }

    fun onSearchSelection(position: Int, id: Int, row: Int) {
        searchSelections[row] = id
    }
}
