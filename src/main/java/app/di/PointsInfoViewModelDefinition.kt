package app.di

import points.PointsRepository
import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel

/**
 * Builds a new PointsMoreInformationViewModel per invoke; the object itself holds no state.
 */
internal object PointsInfoViewModelDefinition :
    Function2<oy.a_2, ly.a_2, PointsMoreInformationViewModel> {
    /**
     * Arguments are positional, so they must keep the constructor's parameter order.
     */
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2
    ) = PointsMoreInformationViewModel(
        Dispatchers.Main,
        scope.f(PointsRepository::class, null, null)
    )
}
