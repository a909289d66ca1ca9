package velvitro.reader_kotlin.ui.authentication.login

/** Where the login screens ask AuthenticationActivity to go. NONE: nothing pending. */
enum class LoginAction {
    NONE,
    SIGN_UP,
    EXTERNAL_SIGNUP,
    LIBRARIES,
    LOGIN_OPTIONS,
    FORGOT_PASSWORD,
    SUPPORT,
    ABOUT,
    EXTERNAL_LOGIN,
    GUEST_LOGIN,
    ACCESSIBILITY,
    MALFUNCTION,
    DEACTIVATE_DEVICE,
    CHANGE_PASS,
    CLOSE_APP,
    MAIN,
}
