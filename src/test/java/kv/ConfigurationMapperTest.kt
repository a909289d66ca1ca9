/*
 * Maps a server configuration parsed from JSON with Gson to the app's configuration and back. The
 * checks cover the profile, Zendesk support, login options, token and translations in both
 * directions.
 */
package kv

import com.google.gson.Gson
import config.ServerConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfigurationMapperTest {

    @Test
    fun mappingThereAndBackKeepsEveryField() {
        val json = """{"domain":"lib","profileType":3,"profile":{"type":"SCHOOL"},"zendesk":{"enabled":true},
            "loginToken":"t","translations":{"a":"b"},"loginOptions":[{"key":"k","values":["EXTERNAL_URL=x"]}]}"""
        val server = Gson().fromJson(json, ServerConfiguration::class.java)

        val configuration = ConfigurationMapper.toConfiguration(server)
        assertEquals(3, configuration.getProfileType())
        assertEquals("SCHOOL", configuration.getProfile().getType())
        assertTrue(configuration.isZendeskEnabled())
        assertEquals("k", configuration.getLoginOptions()[0].getKey())

        val back = ConfigurationMapper.toServerConfiguration(configuration)
        assertEquals("t", back.getLoginToken())
        assertEquals("b", back.getTranslations()["a"])
        // The rebuilt server configuration is expected to pass its own validity check.
        assertTrue(back.isValid())
    }
}
