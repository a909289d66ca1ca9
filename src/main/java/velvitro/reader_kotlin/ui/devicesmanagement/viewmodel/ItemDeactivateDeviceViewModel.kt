/*
 * Formats one activated device for its row and forwards the deactivate tap to the callback it was
 * given.
 */
package velvitro.reader_kotlin.ui.devicesmanagement.viewmodel

import app.device.ActivationDeviceResponse
import java.text.DateFormat
import java.util.Date

/** One activated device of the list, and its deactivate button. */
class ItemDeactivateDeviceViewModel(
    val device: ActivationDeviceResponse,
    private val onDeactivate: (ItemDeactivateDeviceViewModel) -> Unit,
) {
    /**
     * Falls back to the model, and to an empty string when both are null.
     */
    val name: String get() = device.deviceName ?: device.deviceModel.orEmpty()

    val model: String get() = device.deviceModel.orEmpty()

    /**
     * modificationDate is taken as epoch milliseconds and shown in the locale's medium date style.
     */
    val date: String get() = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(device.modificationDate))

    fun deactivate() = onDeactivate(this)
}
