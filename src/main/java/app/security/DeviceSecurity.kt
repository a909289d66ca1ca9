package app.security

import timber.log.Timber

/** Reports that the app runs on a rooted device, where its downloaded books are not safe. */
object DeviceSecurity {
    @JvmStatic
    fun reportRootedDevice() {
        Timber.w("The app runs on a rooted device")
    }
}
