/*
 * Builds HoldsViewModel for Koin from the main dispatcher and three repositories for holds, hold
 * actions and reservations, all resolved from the calling scope.
 */
package app.di

import org.koin.core.scope.Scope as OwnerScope
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import di.parameters.ParametersHolder
import kotlinx.coroutines.Dispatchers
import repositories.HoldsActionRepository
import repositories.HoldsRepository
import repositories.ReservationsRepository
import kotlin.jvm.internal.Lambda

internal object HoldsViewModelProvider :
    Lambda<HoldsViewModel>(2),
    Function2<OwnerScope, ParametersHolder, HoldsViewModel> {
    /**
     * Repositories are resolved in the order written, so a missing HoldsRepository stops
     * construction before the other two are looked up.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): HoldsViewModel =
        HoldsViewModel(
            Dispatchers.Main,
            scope.get(HoldsRepository::class, null, null),
            scope.get(HoldsActionRepository::class, null, null),
            scope.get(ReservationsRepository::class, null, null)
        )
}
