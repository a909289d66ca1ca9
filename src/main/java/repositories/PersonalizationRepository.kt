package repositories

import app.data.PatronSettingsApi
import menu.DrawerMenuFlags
import more.OptionType
import session.SessionGateway

/** The menu the library gives the patron: which sections show, in what order, after which line. */
class PersonalizationRepository(
    private val api: PatronSettingsApi,
    private val session: SessionGateway
) {
    data class Menu(
        val flags: DrawerMenuFlags = DrawerMenuFlags(),
        val order: List<OptionType> = emptyList(),
        val separator: OptionType? = null
    )

    suspend fun menu(): Menu = api.getMenu(session.getUserId())
}
