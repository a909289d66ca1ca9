/*
 * Checks that an Event hands out its content once through getContentIfNotHandled, while
 * peekContent still returns it afterwards.
 */
package events

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventTest {

    @Test
    fun contentIsHandedOutOnceAndCanStillBePeeked() {
        val event = Event("open record 42")

        assertEquals("open record 42", event.getContentIfNotHandled())
        assertNull(event.getContentIfNotHandled())
        assertEquals("open record 42", event.peekContent())
    }
}
