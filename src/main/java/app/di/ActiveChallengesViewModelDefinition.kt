/*
 * Builds an ActiveChallengesViewModel on demand from a Koin scope. Both challenge use cases are
 * resolved from that scope, the holder's parameters are never read, and UI work is bound to the
 * main dispatcher.
 */
package app.di

import challenges.ActiveChallengesUseCase
import challenges.GetChallengesUseCase
import challenges.adapter.ChallengesAdapter
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers

internal object ActiveChallengesViewModelDefinition :
    Function2<Scope, ParametersHolder, ActiveChallengesViewModel> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): ActiveChallengesViewModel {
        // Item mode is fixed to ITEM_MODE_NORMAL here, so every view model made by this definition
        // uses that mode.
        return ActiveChallengesViewModel(
            uiDispatcher = Dispatchers.Main,
            getChallengesUseCase = owner.get<GetChallengesUseCase>(),
            activeChallengesUseCase = owner.get<ActiveChallengesUseCase>(),
            itemMode = ChallengesAdapter.ItemMode.ITEM_MODE_NORMAL
        )
    }
}
