/*
 * Checks that FilterRepository stores the login session and the patron data. The session is read
 * back through a second instance, so the values must come from storage rather than from one
 * object's fields.
 */
package repository

import org.robolectric.RuntimeEnvironment
import gg.PatronRecord
import gg.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velvitro.reader.logIn.model.models.LoginSession

@RunWith(RobolectricTestRunner::class)
class FilterRepositoryTest {

    private val store = FilterRepository(RuntimeEnvironment.getApplication())

    @Test
    fun loginSessionRoundTripSetsItsExpirationAndClearingForgetsIt() {
        val before = System.currentTimeMillis()
        store.setLoginSession(LoginSession().apply {
            accessToken = "access"
            refreshToken = "refresh"
            expiresIn = 3600
        })

        val stored = FilterRepository(RuntimeEnvironment.getApplication()).getLoginSession()!!
        assertEquals("access", stored.accessToken)
        assertEquals("refresh", stored.toRefreshToken().refreshToken)
        // expiresIn is in seconds: 3600 s adds 3,600,000 ms to the saving time, so the expiration
        // is at least before + 3,600,000.
        assertTrue(store.getLoginSessionExpiration() >= before + 3_600_000)

        store.clearSession2()
        assertNull(store.getLoginSession())
        // Clearing leaves no session and an expiration of 0.
        assertEquals(0L, store.getLoginSessionExpiration())
    }

    @Test
    fun profileReplacesThePatronDataButKeepsItsFlag() {
        store.setPatronRecord(PatronRecord("7", "Old", "old@example.org", null, true))
        // The profile overwrites the patron's name and email but keeps isPatronFlag from the
        // earlier record.
        store.setProfile(UserProfile("7", "New", "new@example.org", "p.jpg"))

        val patron = store.getPatronRecord()!!
        assertEquals("New", patron.name)
        assertTrue(patron.isPatronFlag)
        assertEquals("new@example.org", store.getUserEmail())
        // A null profile leaves the email as an empty string, not null.
        store.setProfile(null)
        assertEquals("", store.getUserEmail())
    }
}
