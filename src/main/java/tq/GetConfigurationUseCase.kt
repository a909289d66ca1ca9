package tq

import org.koin.java.KoinJavaComponent
import session.SessionGateway

/** Whether the library's configuration lets its titles be read online. */
object GetConfigurationUseCase {
    @JvmStatic
    fun isOnlineReaderEnabled(): Boolean =
        KoinJavaComponent.get<SessionGateway>(SessionGateway::class.java).getConfiguration()?.readerSettings?.isEnabled ?: false
}
