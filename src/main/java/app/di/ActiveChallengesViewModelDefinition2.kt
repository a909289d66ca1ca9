package app.di

import challenges.adapter.ChallengesAdapter
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every instance from this definition shows challenges as cards; itemMode is fixed, while the
 * three repositories resolve from p1.
 */
internal object ActiveChallengesViewModelDefinition2 : Function2<Scope, ParametersHolder, ActiveChallengesViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = ActiveChallengesViewModel(
        preferencesRepository = p1.get(),
        activeChallengesRepository = p1.get(),
        challengeProgressRepository = p1.get(),
        itemMode = ChallengesAdapter.ItemMode.ITEM_MODE_CARD_VIEW,
    )
}
