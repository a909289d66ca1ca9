/*
 * Backs a download-settings screen by reading and writing preference keys through generic get and
 * store use cases and exposing the results as LiveData. notifyOnResume loads the stored download
 * type and the only-Wi-Fi flag, while every other method only writes. Changes therefore reach the
 * LiveData only on the next notifyOnResume call.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import events.Event
import mn.SettingsDownloadType
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import uo.GetBooleanByKey
import uo.GetIntByKey
import uo.StoreIntByKey
import uo.StoreSettingsDownloadEnableOnlyWifi

class SettingsBookshelvesViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val storeSettingsDownloadEnableOnlyWifi: StoreSettingsDownloadEnableOnlyWifi,
    private val storeIntByKey: StoreIntByKey,
    private val getIntByKey: GetIntByKey,
    private val getBooleanByKey: GetBooleanByKey
) : ScopedViewModel(uiDispatcher) {

    private val _status = MutableLiveData<SettingsDownloadType>()

    private val _onlyWifi = MutableLiveData<Event<Boolean>>()

    fun notifyOnResume() {
        // The stored int is used directly as an index into SettingsDownloadType.values(), so it
        // must lie in 0 until the enum's size; any other value throws
        // ArrayIndexOutOfBoundsException.
        val settingsDownloadType = getIntByKey.execute("settings_download_type")
        _status.value = SettingsDownloadType.values()[settingsDownloadType]
        // Assigning LiveData.value must happen on the main thread, so notifyOnResume has to be
        // called from it.
        _onlyWifi.value =
            Event(getBooleanByKey.execute("settings_download_enable_only_wifi", true))
    }

    fun notifyNeverDownload() {
        // Writes under the key notifyOnResume reads; _status is not updated until that method runs
        // again.
        storeIntByKey.execute("settings_download_type", SettingsDownloadType.NEVER.value)
    }

    fun notifyWifiSwitchChanged(flag: Boolean) {
        storeSettingsDownloadEnableOnlyWifi.execute(flag)
    }

    fun setAlwaysDownload() {
        // Same key as notifyNeverDownload, so whichever of the two runs last decides the stored
        // type.
        storeIntByKey.execute("settings_download_type", SettingsDownloadType.ALWAYS.value)
    }

    /**
     * Expose read-only LiveData views of the private mutable holders.
     */
    fun getStatus(): LiveData<SettingsDownloadType> = _status
    fun getOnlyWifi(): LiveData<Event<Boolean>> = _onlyWifi
}
