/*
 * Builds the analytics object, imported here under the alias DeviceInfo, as a Koin definition
 * function. It takes the application from the given scope, gathers a Firebase Analytics instance,
 * the device name, a tablet flag and the rooted type, and passes all four to the constructor.
 */
package app.di

import com.google.firebase.analytics.FirebaseAnalytics
import app.utils.AppUtils
import app.utils.RootDetector
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import utils.DeviceUtils
import analytics.Analytics as DeviceInfo
import org.koin.android.ext.koin.androidApplication

internal object AnalyticsDefinition : Function2<Scope, ParametersHolder, DeviceInfo> {
    override fun invoke(
        singleScope: Scope,
        parameters: ParametersHolder
    ): DeviceInfo {
        val fireBaseAnalytics = FirebaseAnalytics.getInstance(singleScope.androidApplication().baseContext)
        val deviceName = AppUtils.getDeviceName()
        val applicationContext = singleScope.androidApplication().baseContext
        // Tablet detection uses the application's base context, the same one that was passed to
        // Firebase above.
        val isTablet = DeviceUtils.isTablet(applicationContext)
        val deviceRooted = RootDetector.getDeviceRootedType()
        return DeviceInfo(
            firebaseAnalytics = fireBaseAnalytics,
            deviceName = deviceName,
            isTablet = isTablet,
            deviceRootedType = deviceRooted
        )
    }

}
