package velvitro.reader.domain

/** Single sign-on of a library: its type (SIR, OAUTH, CAS, ...) and its login URL. */
data class SSO(
    val type: String = "",
    val url: String = ""
)
