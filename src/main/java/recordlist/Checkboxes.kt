package recordlist

import androidx.appcompat.widget.AppCompatCheckBox

/** The selection box of a row only shows the row's state: taps go to the row itself. */
fun AppCompatCheckBox.setupCheckbox() {
    isClickable = false
    isFocusable = false
}

fun AppCompatCheckBox.checkCheckbox() {
    isChecked = true
}

fun AppCompatCheckBox.uncheckCheckbox() {
    isChecked = false
}
