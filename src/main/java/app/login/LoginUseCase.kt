/*
 * Runs the device setup that follows a login as one chained flow: it stores the user info,
 * activates the device, then registers it. Each step starts only when the previous one emits, and
 * each one passes the same LoginOtk on.
 */
package app.login

import app.data.AuthenticationRepository
import app.data.NotificationSourceApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader.domain.device.Device as ActivationRequest
import velvitro.reader.domain.device.DeviceRegistration as RegistrationRequest
import java.util.UUID

/**
 * Subclasses reach both repositories through the protected properties and build on the helper
 * below.
 */
open class LoginUseCase(
    protected val repository: AuthenticationRepository,
    protected val configClientRepository: NotificationSourceApi
) {

    /**
     * The activation sends deviceId as deviceLibraryId. The registration gets a fresh random UUID
     * on every run, so repeated calls register under different uniqueDeviceId values.
     */
    protected fun saveActivateAndRegister(loginResponse: LoginOtk, clientId: String, deviceName: String, deviceId: String, deviceModel: String): Flow<LoginOtk> {
        // Whatever the store call emits is replaced by loginResponse, so activation uses its id
        // and registration uses its id and externalId. With flatMapLatest, a new emission cancels
        // the step still running for the one before.
        return repository.storeUserInfo(loginResponse)
            .map { loginResponse }
            .flatMapLatest { loginOtk: LoginOtk ->
                repository
                    .activateDevice(
                        ActivationRequest(
                            deviceName = deviceName,
                            clientId = clientId,
                            userId = loginOtk.id,
                            deviceModel = deviceModel,
                            active = true,
                            deviceLibraryId = deviceId
                        )
                    )
                    .map { loginOtk }
                    .flatMapLatest { otk: LoginOtk ->
                        repository
                            .registerDevice(
                                RegistrationRequest(
                                    uniqueDeviceId = UUID.randomUUID().toString(),
                                    name = deviceName,
                                    clientId = clientId,
                                    model = deviceModel,
                                    externalAuthId = loginOtk.externalId,
                                    internalAuthId = loginOtk.id,
                                )
                            )
                            .map { otk }
                    }
            }
    }
}
