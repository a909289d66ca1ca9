package app.signup

import signup.RegisterServiceFactory

/** Confirms a new account with the code that the library sent to its email. */
class ValidationRepository {
    /** The library's answer; an HttpException when the code is not the one sent. */
    fun validate(libraryUrl: String, email: String, code: String): Map<String, String> =
        RegisterServiceFactory(libraryUrl).createRegisterService()
            .validateCode(mapOf("email" to email, "code" to code))
            .toBlocking().value()
}
