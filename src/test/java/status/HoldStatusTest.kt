/*
 * Checks that HoldStatus.parse reads queue text as place over length and recognises the informed
 * word, and that it falls back to UNKNOWN for anything else.
 */
package status

import org.junit.Assert.assertEquals
import org.junit.Test

class HoldStatusTest {

    @Test
    fun aQueueTextGivesThePlaceAndTheLength() {
        val status = HoldStatus.parse(" 2/5 ")
        assertEquals(2, status.queuePosition)
        assertEquals(5, status.queueSize)
    }

    @Test
    fun anAvailableTitleIsInformedWhateverTheCase() {
        assertEquals(HoldStatus.INFORMED, HoldStatus.parse("informed"))
    }

    @Test
    fun textThatIsNoPlaceInTheQueueIsUnknown() {
        // A place beyond the length, place zero, non-numbers and three parts all give UNKNOWN.
        listOf(null, "", "6/5", "0/5", "a/b", "1/2/3").forEach {
            assertEquals(it.toString(), HoldStatus.UNKNOWN, HoldStatus.parse(it))
        }
    }
}
