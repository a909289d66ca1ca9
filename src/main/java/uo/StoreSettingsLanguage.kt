package uo

import session.SessionGateway

/** Keeps the language the patron chose as their preferred locale. */
class StoreSettingsLanguage(private val session: SessionGateway) {
    fun execute(language: String) = session.setLocale(language)
}
