package usecase

import app.utils.AppUtils
import gg.Patron
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import session.SessionGateway
import velvitro.reader_kotlin.data.server.ActivationService

/**
 * Whether this device is still among the patron's activated devices on the platform. When the
 * platform can't be asked, nothing is answered.
 */
class GetActivationStatusUseCase(
    private val activationService: ActivationService,
    private val session: SessionGateway
) {
    operator fun invoke(patron: Patron): Flow<Boolean> = flow {
        val devices = activationService.getActivatedDevices(session.getClientLibrary().clientId, patron.id)
        emit(devices.any { it.active && it.deviceId == AppUtils.getAndroidId() })
    }.catch { }
}
