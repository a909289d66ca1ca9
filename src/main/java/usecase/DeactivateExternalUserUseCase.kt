package usecase

import app.data.AuthenticationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import session.SessionGateway
import velvitro.reader.domain.device.Device
import velvitro.reader_kotlin.data.server.ActivationService

/**
 * Logs out from a logout link: this device's activation is turned off on the platform, the
 * session is closed there and cleared here.
 */
class DeactivateExternalUserUseCase(
    private val activationService: ActivationService,
    private val session: SessionGateway,
    private val authentication: AuthenticationRepository
) {
    operator fun invoke(deviceModel: String, deviceName: String, deviceId: String): Flow<Unit> = flow {
        val clientCode = session.getClientLibrary().clientId
        val userId = session.getUserId()
        activationService.getActivatedDevices(clientCode, userId)
            .filter { it.active && it.deviceId == deviceId }
            .forEach {
                activationService.updateActivationDevice(
                    it.id, Device(deviceName, clientCode, userId, deviceModel, false, deviceId, it.id)
                )
            }
        authentication.logout().collect { }
        session.clearSession()
        emit(Unit)
    }
}
