/*
 * Checks that firstOfType returns the earliest non-null value of the asked class, and returns null
 * when no value has that class, as with a lone Long.
 */
package di.parameters

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ParametersHolderTest {

    @Test
    fun firstOfTypeTakesTheEarliestValueOfTheClassAndSkipsNulls() {
        val holder = parametersOf(null, "first", 2, "second")
        assertEquals("first", holder.firstOfType<String>(String::class))
        assertEquals(2, holder.firstOfType<Int>(Int::class))
        assertNull(emptyParametersHolder().add(1L).firstOfType<String>(String::class))
    }
}
