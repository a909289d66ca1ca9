/*
 * Asks the repository for a library's login URL, sending its translated SSO type, URL and
 * callback.
 */
package app.login

import app.data.NotificationSourceApi
import velvitro.reader.domain.ClientLibrary

class GetLoginUrlUseCase(private val repository: NotificationSourceApi) {

    /**
     * A missing or unmapped SSO type is sent as an empty string.
     */
    fun getLoginUrl(library: ClientLibrary, callback: String) =
        repository.getLoginUrl(
            SsoTypeMap.ssoTypes[library.sso?.type] ?: "",
            library.url,
            callback
        )
}
