package devices

import app.device.ActivationDeviceResponse
import velvitro.reader.domain.device.Device
import velvitro.reader_kotlin.data.server.ActivationService

/** The reader's activated devices on the platform. */
class DeviceRepository(private val api: ActivationService) {

    suspend fun getActivatedDevices(clientCode: String, userId: String): List<ActivationDeviceResponse> =
        api.getActivatedDevices(clientCode, userId).filter { it.active }

    /** Frees the device's place: it is kept on the platform as not active. */
    suspend fun deactivate(device: ActivationDeviceResponse) {
        api.updateActivationDevice(
            device.id,
            Device(device.deviceName, device.clientCode, device.userId, device.deviceModel, false, device.deviceId, device.id)
        )
    }
}
