/*
 * Checks TitleSlugger: slugify trims, drops accents and punctuation and joins lowercase words with
 * hyphens, while parseQuery percent-decodes a URI's query into ordered pairs, giving a bare key an
 * empty value and a query-less URI an empty map.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

class TitleSluggerTest {

    @Test
    fun slugDropsAccentsAndJoinsWordsWithHyphens() {
        assertEquals("el-nino-de-la-luna-2", TitleSlugger.slugify("  El Niño de la Luna (2)! "))
    }

    @Test
    fun queryOfAnSsoCallbackIsDecodedInOrder() {
        assertEquals(
            listOf("code" to "a b", "state" to "x=1", "empty" to ""),
            TitleSlugger.parseQuery("app://callback?code=a%20b&state=x%3D1&empty").toList()
        )
        assertEquals(emptyMap<String, String>(), TitleSlugger.parseQuery("app://callback"))
    }
}
