/*
 * Creates a StatisticsLatestUseViewModel that needs only the main coroutine dispatcher, so nothing
 * is resolved from the scope and the parameters holder is ignored.
 */
package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers

internal object StatisticsLatestUseViewModelFactory : Lambda<StatisticsLatestUseViewModel>(2), Function2<Scope, ParametersHolder, StatisticsLatestUseViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): StatisticsLatestUseViewModel {
        return StatisticsLatestUseViewModel(Dispatchers.Main)
    }
}
