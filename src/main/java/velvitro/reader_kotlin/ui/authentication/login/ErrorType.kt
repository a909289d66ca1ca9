package velvitro.reader_kotlin.ui.authentication.login

/** Kinds of login error that have their own dialog. */
enum class ErrorType {
    NONE,
    NO_SUPPORT,
    TOO_MANY_DEVICES,
    NO_INTERNET_CONNECTION,
}
