/*
 * Feeds byte counts to the progress reporter and checks which percentages reach the listener.
 */
package download

import listeners.DownloadListener
import okhttp3.MediaType.Companion.toMediaType
import org.junit.Assert.assertEquals
import org.junit.Test

class ProgressReporterTest {

    private val percents = mutableListOf<Int>()
    private val reporter = ProgressReporter(DownloadListener { percents += it.percent })
    private val type = "application/epub+zip".toMediaType()

    @Test
    fun onlyARisingPercentIsPassedOn() {
        // Against 2048 bytes, 100 gives 4 (4.88 truncated), 150 gives 7 and 512 gives 25. The
        // repeated 512 is dropped because it does not rise, and 2048 gives 100.
        listOf(100L, 150L, 512L, 512L, 2048L).forEach { reporter.onProgress(it, type, 2048L, it == 2048L) }
        assertEquals(listOf(4, 7, 25, 100), percents)
    }

    @Test
    fun anUnknownLengthReportsNothing() {
        // Lengths of -1 and 0 both count as unknown, so no percentage is computed.
        reporter.onProgress(100L, type, -1L, false)
        reporter.onProgress(100L, type, 0L, false)
        assertEquals(emptyList<Int>(), percents)
    }
}
