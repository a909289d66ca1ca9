/*
 * Supplies Koin with a PointsMoreInformationViewModel built from the main dispatcher and the
 * PointsRepository resolved in the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import points.PointsRepository
import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel

internal object PointsInfoViewModelDefinition :
    Function2<Scope, ParametersHolder, PointsMoreInformationViewModel> {
    /**
     * The dispatcher is hard-wired rather than injected, so it cannot be replaced through the
     * container.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = PointsMoreInformationViewModel(
        Dispatchers.Main,
        scope.get(PointsRepository::class, null, null)
    )
}
