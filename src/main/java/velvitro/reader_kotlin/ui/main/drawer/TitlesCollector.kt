/*
 * Picks the drawer's menu title set from each emitted configuration and stores it in the drawer
 * state. A null configuration is skipped, which keeps the previous titles.
 */
package velvitro.reader_kotlin.ui.main.drawer

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import config.Configuration
import ng.GuestProfileType

internal class TitlesCollector(
    private val viewModel: DrawerViewModel
) : FlowCollector<Configuration?> {
    override suspend fun emit(value: Configuration?) {
        emitTitles(value)
    }

    suspend fun emitTitles(value: Configuration?) {
        value?.let { configuration ->
            val clubTitle = configuration.drawerTitle.ifEmpty { viewModel.defaultTitles.bookClubTitle }
            val values = when {
                // Corporate is matched on the raw type string; other types are parsed and checked
                // for custom, and the rest get the default titles.
                configuration.profile.type == GuestProfileType.CORPORATE.toString() -> viewModel.corporateTitles
                GuestProfileType.fromString(configuration.profile.type.toString()).isCustom() -> viewModel.customTitles
                else -> viewModel.defaultTitles
            }.copy(
                bookClubTitle = clubTitle
            )
            viewModel._state.update {
                it.copy(
                    titles = values
                )
            }
        }
    }
}
