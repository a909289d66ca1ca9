package app.di

import org.koin.core.scope.Scope as OwnerScope
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel
import di.parameters.ParametersHolder
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda

internal object ChallengesMainViewModelProvider :
    Lambda<ChallengesMainViewModel>(2),
    Function2<OwnerScope, ParametersHolder, ChallengesMainViewModel> {
    /**
     * Constructs ChallengesMainViewModel from the UI dispatcher only. Changing its constructor
     * requires updating this argument list.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): ChallengesMainViewModel =
        ChallengesMainViewModel(
            Dispatchers.Main
        )
}
