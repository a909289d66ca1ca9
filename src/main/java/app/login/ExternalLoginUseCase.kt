/*
 * Runs an external login as one chained flow: the login result's session and name are stored, then
 * passed to the inherited save, activate and register step, and the library's session
 * configuration is fetched and saved. Each stage uses flatMapLatest, so a newer upstream emission
 * cancels the stage still running. The login result is kept in a local so the flow ends by
 * emitting it instead of the save result.
 */
package app.login

import app.data.AuthenticationRepository
import app.data.NotificationSourceApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.LoginOtk

class ExternalLoginUseCase(
    repository: AuthenticationRepository,
    configClientRepository: NotificationSourceApi,
    private val getConfiguration: GetSessionUseCase
) :
    LoginUseCase(repository, configClientRepository) {

    fun login(
        url: String,
        clientLibrary: ClientLibrary,
        deviceName: String,
        deviceId: String,
        deviceModel: String
    ): Flow<LoginOtk> {
        // Kept so the login result can be emitted once the configuration has been saved
        var auth: LoginOtk? = null
        // The SSO type goes through SsoTypeMap, for example "SIR" becomes "SAML2"; an absent sso
        // or unmapped type sends an empty string.
        return repository.externalLogin(
            clientLibrary, SsoTypeMap.ssoTypes[clientLibrary.sso?.type] ?: "", url
        ).flatMapLatest { it ->
            auth = it
            repository.storeSession(
                it.session,
                it.name,
                clientLibrary.clientId
            )
            saveActivateAndRegister(
                it,
                clientLibrary.clientId,
                deviceName,
                deviceId,
                deviceModel
            )
        }.flatMapLatest {
            getConfiguration.getSession(
                clientLibrary.url
            )
        }.flatMapLatest {
                configClientRepository.saveConfiguration(
                    it
                )
            }.map { auth!! }
    }
}
