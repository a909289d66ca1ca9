package events

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventTest {

    @Test
    fun contentIsHandedOutOnceAndCanStillBePeeked() {
        val event = Event("open record 42")

        assertEquals("open record 42", event.contentIfNotHandled)
        assertNull(event.contentIfNotHandled)
        assertEquals("open record 42", event.peekContent())
    }
}
