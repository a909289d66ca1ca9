package app.utils

/** Reads the alpha part of a colour written as hex. */
object ColorParser {
    /** "FF" gives 1.0, "80" about 0.5; text that is not hex gives 1.0. */
    @JvmStatic
    fun parseAlpha(alphaHex: String): Float =
        alphaHex.toIntOrNull(16)?.let { it.coerceIn(0, 255) / 255f } ?: 1f
}
