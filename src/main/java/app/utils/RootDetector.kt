package app.utils

import android.os.Build
import java.io.File

/** Whether the device looks rooted, for the analytics: by its build's keys or an su binary. */
object RootDetector {
    private val suPaths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")

    /** True when the build is signed with test keys or an su binary is present. */
    @JvmStatic
    fun isRooted(): Boolean = getDeviceRootedType() != "NOT_ROOTED"

    @JvmStatic
    fun getDeviceRootedType(): String = when {
        Build.TAGS?.contains("test-keys") == true -> "TEST_KEYS"
        suPaths.any { File(it).exists() } -> "SU_BINARY"
        else -> "NOT_ROOTED"
    }
}
