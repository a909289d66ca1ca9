package app.utils

import android.util.Patterns

/** Checks of what the reader types in the account forms. */
object FieldValidators {

    /** At least 8 characters, with a letter and a digit. */
    @JvmStatic
    fun isValidPassword(password: String): Boolean =
        password.length >= 8 && password.any { it.isLetter() } && password.any { it.isDigit() }

    @JvmStatic
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** True when no domains are set, or the address ends in "@" and one of them (any case). */
    @JvmStatic
    fun hasAllowedDomain(email: String, domains: List<String>?): Boolean =
        domains.isNullOrEmpty() || domains.any { email.endsWith("@$it", ignoreCase = true) }

    /** A postal code is 5 digits. */
    @JvmStatic
    fun isInvalidPostalCode(code: String): Boolean = !code.matches(Regex("\\d{5}"))

    /** The whole text matches the pattern; an empty pattern accepts any text. */
    @JvmStatic
    fun matchesPattern(text: String, pattern: String?): Boolean =
        pattern.isNullOrEmpty() || text.matches(Regex(pattern))
}
