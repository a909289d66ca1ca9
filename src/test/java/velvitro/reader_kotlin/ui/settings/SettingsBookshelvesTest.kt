/*
 * Checks that SettingsBookshelvesViewModel stores its download choices in a FilterRepository on
 * the Robolectric application, so a new view model sees what an earlier one wrote. Each view model
 * is built on Unconfined, and notifyOnResume is called so it loads the stored values straight
 * away. The first instance sees the defaults, then stores always-download with Wi-Fi off. The
 * second sees those values and stores never. A separate use case then reads the stored type from
 * the same preferences.
 */
package velvitro.reader_kotlin.ui.settings

import kotlinx.coroutines.Dispatchers
import mn.SettingsDownloadType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.FilterRepository
import uo.GetBooleanByKey
import uo.GetIntByKey
import uo.StoreIntByKey
import uo.StoreSettingsDownloadEnableOnlyWifi
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel
import xo.GetSettingsDownloadTypeUseCase

@RunWith(RobolectricTestRunner::class)
class SettingsBookshelvesTest {

    /**
     * Both view models and the final use case share this one store, which is what carries values
     * between them.
     */
    private val preferences = FilterRepository(RuntimeEnvironment.getApplication())

    private fun viewModel() = SettingsBookshelvesViewModel(
        Dispatchers.Unconfined, StoreSettingsDownloadEnableOnlyWifi(preferences), StoreIntByKey(preferences),
        GetIntByKey(preferences), GetBooleanByKey(preferences)
    ).apply { notifyOnResume() }

    @Test
    fun theDownloadChoicesAreKeptOnTheDeviceForTheBookshelf() {
        // Nothing chosen yet: loans download when opened, over Wi-Fi only.
        viewModel().let {
            assertEquals(SettingsDownloadType.NEVER, it.getStatus().value)
            assertEquals(true, it.getOnlyWifi().value!!.peekContent())
            it.setAlwaysDownload()
            it.notifyWifiSwitchChanged(false)
        }
        // A fresh view model has only the store to go on, so these values prove the earlier writes
        // were kept.
        viewModel().let {
            assertEquals(SettingsDownloadType.ALWAYS, it.getStatus().value)
            assertEquals(false, it.getOnlyWifi().value!!.peekContent())
            it.notifyNeverDownload()
        }
        // The use case compares against the stored value of NEVER, not the enum, so the view model
        // and the use case agree on the key and its encoding.
        assertEquals(SettingsDownloadType.NEVER.value, GetSettingsDownloadTypeUseCase(preferences).execute())
    }
}
