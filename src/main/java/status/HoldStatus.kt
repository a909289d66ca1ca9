package status

/**
 * A hold's place in its title's queue, read from the platform's queue text: "2/5" is second of
 * five waiting; "INFORMED" means the title is available and the patron has been told. Any other
 * text gives UNKNOWN, with no position.
 */
data class HoldStatus(val state: String, val queuePosition: Int, val queueSize: Int) {

    companion object {
        val INFORMED = HoldStatus("INFORMED", 0, 0)
        val UNKNOWN = HoldStatus("UNKNOWN", 0, 0)
        private const val WAITING = "WAITING"

        fun parse(queueInfo: String?): HoldStatus {
            val text = queueInfo?.trim().orEmpty()
            if (text.equals(INFORMED.state, ignoreCase = true)) return INFORMED
            val parts = text.split('/')
            val position = parts.getOrNull(0)?.trim()?.toIntOrNull()
            val size = parts.getOrNull(1)?.trim()?.toIntOrNull()
            return if (parts.size == 2 && position != null && size != null && position in 1..size) {
                HoldStatus(WAITING, position, size)
            } else {
                UNKNOWN
            }
        }
    }
}
