package kv

import com.google.gson.Gson
import config.Configuration
import config.ServerConfiguration

/** Maps the stored server configuration to the app's Configuration and back, field by field. */
object ConfigurationMapper {

    private val gson = Gson()

    fun toConfiguration(response: ServerConfiguration): Configuration =
        gson.fromJson(gson.toJsonTree(response), Configuration::class.java)

    fun toServerConfiguration(configuration: Configuration): ServerConfiguration =
        gson.fromJson(gson.toJsonTree(configuration), ServerConfiguration::class.java)
}
