package ng

/** The kinds of library profile; the configuration names them as strings. */
enum class GuestProfileType {
    LIBRARY, CORPORATE, ACADEMIC, SCHOOL;

    /** Any profile other than a public library has its own titles and labels. */
    fun isCustom(): Boolean = this != LIBRARY

    companion object {
        /** An unknown or missing name is a public library. */
        @JvmStatic
        fun fromString(value: String?): GuestProfileType =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: LIBRARY
    }
}
