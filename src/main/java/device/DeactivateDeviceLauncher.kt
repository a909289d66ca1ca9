package device

import android.app.Activity
import android.content.Intent
import velvitro.reader_kotlin.ui.devicesmanagement.view.DeactivateActivity

/** Opens the list of the reader's activated devices, where one can be deactivated. */
class DeactivateDeviceLauncher {
    private var activity: Activity? = null

    fun attach(activity: Activity) {
        this.activity = activity
    }

    fun launch() {
        activity?.let { it.startActivity(Intent(it, DeactivateActivity::class.java)) }
    }
}
