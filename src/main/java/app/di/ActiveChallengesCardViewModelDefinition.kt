package app.di

import challenges.adapter.ChallengesAdapter
import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every instance from this definition shows challenges as cards; itemMode is fixed, while the
 * two use cases resolve from p1.
 */
internal object ActiveChallengesCardViewModelDefinition : Function2<Scope, ParametersHolder, ActiveChallengesViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = ActiveChallengesViewModel(
        uiDispatcher = Dispatchers.Main,
        getChallengesUseCase = p1.get(),
        activeChallengesUseCase = p1.get(),
        itemMode = ChallengesAdapter.ItemMode.ITEM_MODE_CARD_VIEW,
    )
}
