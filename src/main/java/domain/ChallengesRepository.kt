package domain

import app.data.ReaderApi
import config.Configuration
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import session.SessionGateway

/**
 * The library's configuration as the session keeps it, for the screens that turn their parts on
 * or off by it (reading challenges among them); null before a library is chosen.
 */
class ChallengesRepository(private val api: ReaderApi) : KoinComponent {

    private val session: SessionGateway by inject()

    fun getConfiguration(): Configuration? = session.getConfiguration()

    operator fun invoke(): Configuration? = getConfiguration()
}
