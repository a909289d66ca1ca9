/*
 * Builds a DeviceSession from the scope's ApiService and NotificationSourceApi plus the device's
 * Android ID from AppUtils; the passed parameters are never read.
 */
package app.di

import app.data.ApiService
import app.data.NotificationSourceApi
import app.session.DeviceSession
import app.utils.AppUtils
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceSessionFactory : Function2<Scope, ParametersHolder, DeviceSession> {
    override operator fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = DeviceSession(
        scope.get<ApiService>(),
        scope.get<NotificationSourceApi>(),
        AppUtils.getAndroidId()
    )
}
