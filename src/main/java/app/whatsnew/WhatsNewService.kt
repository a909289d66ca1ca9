package app.whatsnew

import app.data.WhatsNewApi

/** Which novelties the patron has seen, kept by the server. */
class WhatsNewService(private val api: WhatsNewApi) {

    suspend fun lastSeenVersion(): String = api.getSeenVersion()[VERSION].orEmpty()

    suspend fun markSeen(version: String) = api.setSeenVersion(mapOf(VERSION to version))

    private companion object {
        const val VERSION = "version"
    }
}
