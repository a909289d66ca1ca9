/*
 * Logs in and, for each login result, stores the session, registers the device, fetches a session
 * configuration by the client library URL and saves it, then emits the login result. flatMapConcat
 * starts each stage only after the previous one emits.
 */
package app.login

import app.data.AuthenticationRepository
import app.data.NotificationSourceApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.LoginOtk

class VelvitroLoginUseCase(
    repository: AuthenticationRepository,
    configClientRepository: NotificationSourceApi,
    private val getConfiguration: GetSessionUseCase
): LoginUseCase(repository, configClientRepository) {

    private lateinit var loginOtk: LoginOtk

    operator fun invoke(id: String, password: String, otk: String?, clientLibrary: ClientLibrary, deviceName: String, deviceId: String, deviceModel: String, deviceType: Int?): Flow<LoginOtk> {
        return repository.login(id, password, otk, clientLibrary, deviceType)
                .map {
                    // Stores the result in the field, since this map emits Unit and later stages
                    // read loginOtk instead.
                    loginOtk = it
                }
                .flatMapConcat {
                    // storeSession's return value is not used; only the registration Flow feeds
                    // the chain.
                    repository.storeSession(loginOtk.session, password, otk)
                    saveActivateAndRegister(loginOtk, clientLibrary.clientId, deviceName, deviceId, deviceModel)
                }
                .flatMapConcat { getConfiguration.getSession(clientLibrary.url) }
                .flatMapConcat { configClientRepository.saveConfiguration(it) }
                // Emit the login result kept from the first step
                .map { loginOtk }
    }
}
