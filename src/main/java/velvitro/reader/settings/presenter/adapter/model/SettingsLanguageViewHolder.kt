package velvitro.reader.settings.presenter.adapter.model

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R

/** A row of the language list: the language's name and the mark of the chosen one. */
class SettingsLanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val checkLanguageSelect: RadioButton = itemView.requireViewById(R.id.check_language_select)
    private val languageName: TextView = itemView.requireViewById(R.id.language_name)

    fun setLanguageName(name: String) {
        languageName.text = name
    }
}
