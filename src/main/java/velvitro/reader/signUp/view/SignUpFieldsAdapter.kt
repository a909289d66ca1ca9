package velvitro.reader.signUp.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import fields.SignUpFieldType
import model.RegistrationModel
import presenter.RegistrationPresenter
import velvitro.reader.signUp.presenter.adapters.model.SignUpFieldRowViewHolder
import java.io.File

/**
 * The rows of the sign-up form, one for each field of the library's form. Every row is made
 * when the form arrives and kept (never recycled), so that what the reader typed in rows out of
 * sight is still there to send.
 */
class SignUpFieldsAdapter(
    private val list: RecyclerView,
    private val presenter: RegistrationPresenter,
) : RecyclerView.Adapter<SignUpFieldRowViewHolder>() {

    private var rows: List<SignUpFieldRowViewHolder> = emptyList()

    fun setFields(fields: List<RegistrationModel.Field>) {
        rows = fields.mapNotNull { field ->
            val type = SignUpFieldType.values().firstOrNull { it.name == field.type } ?: return@mapNotNull null
            val view = LayoutInflater.from(list.context).inflate(R.layout.item_sign_up_field, list, false)
            SignUpFieldRowViewHolder(view, presenter).apply {
                setIsRecyclable(false)
                setOptions(field.options.orEmpty())
                setSelectedIndex(-1)
                configureField(type, field.customOptions.orEmpty())
                if (field.required) setRequiredFieldLabel(field.label) else setFieldHint(field.label)
            }
        }
        notifyDataSetChanged()
    }

    /** Values that a lookup found, by field code. */
    fun fill(values: Map<Int, String?>) {
        values.forEach { (code, value) ->
            rows.filter { it.selectedCode == code.toString() }.forEach { it.setPrefilledValue(value, true) }
        }
    }

    fun attach(file: File) {
        rows.filter { it.selectedCode == SignUpFieldType.ATTACH_FILES.code }.forEach { it.setAttachedFile(file) }
    }

    fun hasErrors(): Boolean = rows.any { it.hasValidationError() }

    /** What the form sends: each row's value under its code. */
    fun fieldData(): Map<String, String> =
        rows.mapNotNull { row -> row.fieldData?.let { row.selectedCode to it } }.toMap()

    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = rows[viewType]

    override fun onBindViewHolder(holder: SignUpFieldRowViewHolder, position: Int) {
    }

    override fun getItemCount() = rows.size
}
