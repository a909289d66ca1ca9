package common

import config.ServerConfiguration

/** Read access to the stored server configuration; the preferences store provides it. */
interface FilterContract {
    fun getServerConfiguration(): ServerConfiguration?
}
