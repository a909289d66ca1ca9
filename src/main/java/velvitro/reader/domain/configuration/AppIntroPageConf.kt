package velvitro.reader.domain.configuration

import java.io.Serializable

/** A page of information that the platform asks the app to show before the login. */
data class AppIntroPageConf(val title: String, val text: String) : Serializable
