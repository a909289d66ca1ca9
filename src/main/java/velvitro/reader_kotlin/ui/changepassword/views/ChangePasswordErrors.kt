/*
 * Shows each validation error of ChangePasswordFragment through its showErrorMessage;
 * showChangeError uses the CHANGE_PASSWORD_SAME text.
 */
package velvitro.reader_kotlin.ui.changepassword.views

import es.velvitro.paulchartres.R

internal fun ChangePasswordFragment.showEmptyPasswordError() =
    showErrorMessage(getString(R.string.CHANGE_PASSWORD_EMPTY))

internal fun ChangePasswordFragment.showInvalidFormatError() =
    showErrorMessage(getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT))

internal fun ChangePasswordFragment.showChangeError() =
    showErrorMessage(getString(R.string.CHANGE_PASSWORD_SAME))

internal fun ChangePasswordFragment.showPasswordMismatchError() =
    showErrorMessage(getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH))
