package uo

import config.Configuration
import session.SessionGateway

/** The library's configuration kept in the session, if any. */
class GetConfigurationUseCase(private val session: SessionGateway) {
    operator fun invoke(): Configuration? = session.getConfiguration()
}
